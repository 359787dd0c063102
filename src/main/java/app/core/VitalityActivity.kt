package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ca.teldelor.MobileGBRS.R

class VitalityActivity : TimeoutActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The entry animation is applied right after super.onCreate; onBackPressed plays the
        // matching exit animation.
        overridePendingTransition(R.anim.trans_zoom_in, R.anim.trans_stay)

        setContentView(R.layout.vitality_promo)

        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackScreen("GB Vitality", null)
        }
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackEvent("gb.vitality.checked", AnalyticsConfig.getInstance().params)
        }

        var isAppInstalled = true
        // If the caller passes no "isEnrolled" extra, the screen treats the user as not
        // registered.
        val isRegistered = intent.getBooleanExtra("isEnrolled", false)
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only way isAppInstalled becomes false.
            packageManager.getPackageInfo("enterprise.ca.teldelor.gb.vitality", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            isAppInstalled = false
        }

        (findViewById<View>(R.id.step2Text) as TextView).text = Html.fromHtml(getString(R.string.vitalityRegistrationStep2))

        // There are three cases. If the app is installed, step 2b text is shown and the store
        // button is hidden. If it is not installed and the user is not registered, text 2a is
        // shown. If it is not installed and the user is registered, text 2a2 is shown.
        if (isAppInstalled) {
            (findViewById<View>(R.id.downloadText) as TextView).text = Html.fromHtml(getString(R.string.vitalityDownloadStep2b))
            findViewById<View>(R.id.playStore)!!.visibility = View.GONE
        } else {
            if (!isRegistered) {
                (findViewById<View>(R.id.downloadText) as TextView).text = Html.fromHtml(getString(R.string.vitalityDownloadStep2a))
            } else {
                (findViewById<View>(R.id.downloadText) as TextView).text = Html.fromHtml(getString(R.string.vitalityDownloadStep2a2))
            }
        }

        // For registered users, the registration block is removed, and the store container's top
        // and bottom constraints are changed and assigned back so the layout picks them up.
        if (isRegistered) {
            findViewById<ConstraintLayout>(R.id.registration)!!.visibility = View.GONE
            val playStoreContainer = findViewById<ConstraintLayout>(R.id.playstoreContainer)!!
            val params = playStoreContainer.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = window.decorView.rootView.top
            params.bottomToBottom = window.decorView.rootView.bottom
            findViewById<ConstraintLayout>(R.id.playstoreContainer)!!.layoutParams = params
        }

        findViewById<View>(R.id.playStore)!!.setOnClickListener {
            if (AnalyticsConfig.getInstance().enabled) {
                Analytics.trackEvent("gb.vitality.download.button.pressed", AnalyticsConfig.getInstance().params)
            }
            val appPackageName = "enterprise.ca.teldelor.gb.vitality"
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        }

        setToolbarTitle(R.string.title_activity_vitality)
    }

    /**
     * Up navigation goes through onBackPressed so that it also plays the exit transition.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_zoom_out, R.anim.right_slide_in)
    }

    companion object {
    }

}
