/*
 * Shows one message and its icon, both read from the launching intent's extras, under a toolbar
 * whose up arrow acts as the back button.
 */
package app.core

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ca.teldelor.MobileGBRS.R

class MessageActivity : BasePromoActivity() {
    private lateinit var notifMessageTextView: TextView
    private lateinit var notifIconImageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        /*set toolbar*/
        val notificationToolbar= findViewById<Toolbar>(R.id.error_toolbar)
        setSupportActionBar(notificationToolbar)
        supportActionBar!!.show()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        /*get intent extras*/
        val message = intent.getStringExtra("message") as String
        // Defaults to 0 when the "icon" extra is absent, and the value is passed to getDrawable as
        // a drawable resource id.
        val icon = intent.getIntExtra("icon", 0)

        // With an empty message, the views are never looked up or filled, so the layout's defaults
        // stay on screen and the lateinit fields stay unset.
        if (message.isNotEmpty()) {
            notifMessageTextView = findViewById<TextView>(R.id.tvNotifMessage)!!
            notifIconImageView = findViewById<ImageView>(R.id.trxNotifIcon)!!

            notifMessageTextView.text = message
            notifIconImageView.setImageDrawable(getDrawable(icon))
        }
    }

    /* back button callback */
    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar's up arrow through normal back handling, so it leaves the screen the
        // same way the back key does.
        onBackPressed()
        return true
    }

}
