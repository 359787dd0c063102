/*
 * Drives the settings screen. It shows or hides sections based on login state, the "firstTime"
 * preference and whether the device has fingerprint hardware. It binds the fingerprint switch to
 * the tracker's touch-sensor flag and routes taps on setting rows through onSettingClick, choosing
 * by view id. The tracker field is filled lazily with AppTracker.getInstance wherever it might
 * still be null, so each block that reads it checks it first.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity

class SettingsActivity : BaseSurveyActivity() {
    private val tag = "HomeOverflowMenuAdapter"

    /**
     * Called when the activity is first created.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings)

        // initialize the session
        if (tracker == null) {
            // The tracker must be set before its context and isTouchSensorEnabled are read further
            // down.
            tracker = AppTracker.getInstance(this)
        }

        /* if the user is logged in show "Provide Feedback" section */
        val isLoggedIn = AppTracker.isAnyLoggedIn()
        // The feedback row is shown only when AppTracker reports that some user is logged in.
        if (isLoggedIn) {
            this.findViewById<ConstraintLayout>(R.id.provideFeedbackLayout)!!.visibility = View.VISIBLE
        } else {
            this.findViewById<ConstraintLayout>(R.id.provideFeedbackLayout)!!.visibility = View.GONE
        }

        if (tracker == null) {
            tracker = AppTracker.getInstance(this)
        }
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(tracker.context)
        // A missing "firstTime" key reads as 0, so on a fresh install the app-settings heading,
        // the fingerprint row and the first divider are all hidden.
        val isFirstTime = sharedPrefs.getInt("firstTime", 0)

        if (isFirstTime == 0) {
            this.findViewById<TextView>(R.id.appSettingsText)!!.visibility = View.GONE
            this.findViewById<ConstraintLayout>(R.id.fingerprintLayout)!!.visibility = View.GONE
            this.findViewById<View>(R.id.settingsDivider_one)!!.visibility = View.GONE
        }

        //hide fingerprint settings if not available on the device or not applicable
        if (!BalanceDisplay.isFingerprintAvailable(SurveyApplication.getAppContext())) {
            this.findViewById<ConstraintLayout>(R.id.fingerprintLayout)!!.visibility = View.GONE
        }


        val fingerprintSwitch = findViewById<View>(R.id.fingerprintSwitch) as Switch
        if (tracker == null) {
            tracker = AppTracker.getInstance(this)
        }
        // The stored state is applied before the listener is attached. Setting isChecked here
        // therefore does not call FingerprintListener, and no preferences are removed when the
        // screen opens.
        fingerprintSwitch.isChecked = tracker.isTouchSensorEnabled

        findViewById<Switch>(R.id.fingerprintSwitch)!!.setOnCheckedChangeListener(FingerprintListener(this))

        val bw: Boolean = BalanceDisplay.isFingerprintAvailable(SurveyApplication.getAppContext())

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Set the ActionBar title
        setTitle(R.string.title30_2)
        // The toolbar is installed as the action bar first. The back-style home indicator is
        // configured only if that produced an action bar.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_backclear)
        }
    }

    public override fun onResume() {
        super.onResume()
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackScreen("MM Settings", null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up item closes this screen, and the event is still passed to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles taps on the settings rows by the clicked view's id. Feedback, terms of use and
     * contact use in-app activities. Privacy policy, accessibility and legal pass a title/link
     * string pair to openUrl. Ids that are not listed do nothing. All six strings are read on
     * every call, whichever row was tapped.
     */
    fun onSettingClick(view: View) {
        val intent: Intent
        val legalText = getString(R.string.record12)
        val legalLink = getString(R.string.record46)
        val privacyPolicyText = getString(R.string.privacy_policy_title)
        val privacyPolicyLink = getString(R.string.privacy_policy_link)
        val accessibilityText = getString(R.string.accessibility)
        val accessibilityLink = getString(R.string.accessbility_link)

        when (view.id) {
            R.id.provideFeedbackLayout -> {
                intent = Intent(this, FeedbackActivity::class.java)
                startActivity(intent)
            }
            R.id.termsOfUseLayout -> {
                intent = Intent(this, TermsOfUseActivity::class.java)
                startActivity(intent)

            }
            R.id.privacyPolicyLayout -> {
                openUrl(privacyPolicyText, privacyPolicyLink)
            }
            R.id.accessibilityLayout -> {
                openUrl(accessibilityText, accessibilityLink)
            }
            R.id.legalLayout -> {
                openUrl(legalText, legalLink)
            }
            R.id.contactUsLayout -> {
                intent = Intent(this, ContactUsActivity::class.java)
                startActivity(intent)

            }
            R.id.rateThisAppLayout -> {
                val uri = Uri.parse("market://details?id=" + view.context.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + view.context.packageName)))
                }

            }
        }
    }

    /**
     * Reacts to the fingerprint switch. It saves the new state on the tracker, then removes both
     * the "loginGB"/"passwordGB" and "loginGRS"/"passwordGRS" preference pairs whichever way the
     * switch moved. When the switch is turned off, it also sets the logout-pending and session
     * flags to false.
     */
    private class FingerprintListener(private val activity: SettingsActivity) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
            if (activity.tracker == null) {
                activity.tracker = AppTracker.getInstance(activity)
            }
            val sessionManager = activity.tracker
            sessionManager.isTouchSensorEnabled = b
            activity.tag
            AppTracker.removePreference("loginGB",
                    "passwordGB", sessionManager.context)
            AppTracker.removePreference("loginGRS",
                    "passwordGRS", sessionManager.context)

            if (!b) {
                if (activity.tracker == null) {
                    activity.tracker = AppTracker.getInstance(activity)
                }
                AppTracker.setLogoutPending(false)
                if (activity.tracker == null) {
                    activity.tracker = AppTracker.getInstance(activity)
                }
                AppTracker.setSessionFlag(false)
            }
        }
    }
}
