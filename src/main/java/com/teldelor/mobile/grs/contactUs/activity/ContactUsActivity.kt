/*
 * Builds a contact screen with two contacts, GB and GR. AppTracker's login checks place each
 * contact in either a signed-in group or a not-signed-in group. onCreate adds the signed-in rows
 * first and the others after, inserting section headers only where needed. Each row's view id
 * holds its region ordinal, which onClick maps back to a contact and passes to ContactUsActivity2.
 * The NativeClaim and ClaimError extras change both the entry animation and where back navigation
 * leads.
 */
package com.teldelor.mobile.grs.contactUs.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.BaseSurveyActivity
import app.core.ClaimSubmittedActivity
import app.core.ContactUsActivity2
import app.core.ContactModel
import app.core.ContactRegion
import app.core.ParamedicalClaimActivity
import app.core.AppTracker
import app.core.putExtras
import ca.teldelor.MobileGBRS.R
import kotlinx.android.synthetic.main.activity_contact_us.*

class ContactUsActivity : BaseSurveyActivity() {

    // Set from the ClaimError extra; when true and nativeClaim is false, going back opens
    // ClaimSubmittedActivity.
    private var claimError = false
    private var nativeClaim = false
    // Contacts the user is not logged in for, filled in onCreate and shown below the signed-in
    // group.
    private val unsignedContacts = ArrayList<ContactModel>()
    private val signedInContacts = ArrayList<ContactModel>()
    // Placeholders until onCreate builds the real GB and GR contacts; onClick compares row ids
    // with their regions, so it relies on onCreate having run.
    private var gbContact = ContactModel()
    private var grContact = ContactModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nativeClaim = intent.getBooleanExtra("NativeClaim", false)
        claimError = intent.getBooleanExtra("ClaimError", false)

        // The custom transition is used only when arriving from either claim flow; any other entry
        // keeps the default animation.
        if (nativeClaim || claimError){
            overridePendingTransition(R.anim.anim_enter_from_left, R.anim.anim_exit_to_right)
        }

        setContentView(R.layout.activity_contact_us)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        setTitle(R.string.contact_us_title)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.show()

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black))
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        gbContact = ContactModel(getString(R.string.gb_hr), R.drawable.ic_call_phone, ContactRegion.GB)
        grContact = ContactModel(getString(R.string.gr_group_rewards), R.drawable.ic_group_rewards, ContactRegion.GR)

        // getInstance is called ahead of the static login checks, and its return value is not used
        // here.
        AppTracker.getInstance(this)
        if (AppTracker.isGbLoggedIn()) {
            signedInContacts.add(gbContact)
        } else {
            unsignedContacts.add(gbContact)
        }
        if (AppTracker.isGrsLoggedIn()) {
            signedInContacts.add(grContact)
        } else {
            unsignedContacts.add(grContact)
        }

        // Example: GB logged in and GR not gives the signed-in header, the GB row, the
        // can-also-contact header and then the GR row.
        if (signedInContacts.size > 0) {
            val header = getString(R.string.contact_us_signed_in)
            contact_us_table.addView(createSectionHeader(header))
        }

        for (item in signedInContacts) {
            val tr = layoutInflater.inflate(
                    R.layout.view_contact_us_item,
                    root_contact_us_layout,
                    false
            )

            tr.findViewById<TextView>(R.id.authTitleLabel).text = item.title
            tr.findViewById<ImageView>(R.id.authContactImageView).setImageResource(item.icon!!)

            // The region ordinal doubles as the view id so onClick can tell which contact was
            // tapped; icon and region must be non-null or the !! throws.
            tr.id = item.region!!.ordinal
            tr.isClickable = true
            tr.setOnClickListener { onClick(it) }
            contact_us_table.addView(tr)
        }

        // This header appears only when both groups have rows, so with nobody signed in the list
        // starts directly with the plain rows.
        if (unsignedContacts.size > 0 && signedInContacts.size > 0) {
            val header = getString(R.string.contact_us_can_also_contact)
            contact_us_table.addView(createSectionHeader(header))
        }

        // The arrow shows only when no contact is signed in, so in the mixed example the GR row
        // has no arrow.
        val showArrow = signedInContacts.size == 0

        for (item in unsignedContacts) {
            val tr = layoutInflater.inflate(
                    R.layout.view_contact_us_row,
                    root_contact_us_layout,
                    false
            )

            tr.findViewById<TextView>(R.id.titleLabel).text = item.title
            tr.findViewById<ImageView>(R.id.contactImageView).setImageResource(item.icon!!)

            tr.id = item.region!!.ordinal
            tr.isClickable = true
            tr.findViewById<ImageView>(R.id.notAuthArrow).visibility = if (showArrow) View.VISIBLE else View.GONE
            tr.setOnClickListener { onClick(it) }
            contact_us_table.addView(tr)
        }
    }

    // Inflates a header without attaching it and styles its text as 14sp bold black, overriding
    // whatever the layout sets.
    private fun createSectionHeader(text: String): ConstraintLayout {
        val tr = layoutInflater.inflate(
                R.layout.view_contact_section_header,
                root_contact_us_layout,
                false
        ) as ConstraintLayout

        tr.findViewById<TextView>(R.id.authTextView).text = text
        tr.findViewById<TextView>(R.id.authTextView).setTypeface(null, Typeface.BOLD)
        tr.findViewById<TextView>(R.id.authTextView).textSize = 14f
        tr.findViewById<TextView>(R.id.authTextView).setTextColor(Color.BLACK)
        return tr
    }

    fun onClick(tr: View) {
        // Starts as gbContact, so a view whose id matches neither region still opens the GB
        // contact.
        var contact = gbContact
        if (tr.id == gbContact.region!!.ordinal) {
            contact = gbContact
        } else if (tr.id == grContact.region!!.ordinal) {
            contact = grContact
        }
        val intent = Intent(this, ContactUsActivity2::class.java).apply {
            putExtra("ContactModel", contact)
        }
        startActivity(intent)
    }

    // Every menu item, including the home-as-up arrow, is treated as back and reported as
    // consumed.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    // super runs first and closes this screen, then a claim screen starts with
    // Return_from_add_expense set. nativeClaim wins when both flags are true, and with neither
    // flag the screen only closes.
    override fun onBackPressed() {
        super.onBackPressed()
        if (nativeClaim) {
            val backIntent = Intent(this, ParamedicalClaimActivity::class.java)
            backIntent.putExtras("Return_from_add_expense" to true)
            startActivity(backIntent)
        } else if (claimError){
            val backIntent = Intent(this, ClaimSubmittedActivity::class.java)
            backIntent.putExtras("Return_from_add_expense" to true)
            startActivity(backIntent)
        }
    }
}
