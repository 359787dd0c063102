/*
 * Opens ContactUsActivity from the claim form on click, with a NativeClaim extra set to true. The
 * extras are applied through ViewUtils.putExtras as name/value pairs.
 */
package app.core


import android.content.Intent
import android.view.View
import com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity

class ContactUsClickListener(private val fragment: ClaimFormActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = arrayOf<Pair<String, Any?>>(Pair("NativeClaim", true as Any))
        val intent = Intent(fragment, ContactUsActivity::class.java)
        ViewUtils.putExtras(intent, *bundle)
        fragment.startActivity(intent)
    }
}
