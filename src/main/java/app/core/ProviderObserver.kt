/*
 * Applies a selected provider to the claim form. A null provider clears the watch-list flag and
 * re-evaluates the attachment requirement. A non-null provider is stored in ClaimSession with
 * submitting reset, and its display name is written into the provider field. The activity's
 * watch-list flag, attachment state, blocked state and add-expense button are then updated from
 * it.
 */
package app.core

import android.widget.EditText
import androidx.lifecycle.Observer
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.gb.models.submitclaim.Provider

class ProviderObserver(
    private val fragment: ClaimFormActivity
) : Observer<Provider?> {

    override fun onChanged(provider: Provider?) {
        if (provider == null) {
            fragment.onWatchList = false
            ClaimFormActivity.setNeedsAttachment(fragment)
        }

        provider?.let { prov ->

            fragment.findViewById<EditText>(R.id.provider_name_select).text
            ClaimFormActivity.onProviderChanged()

            ClaimFormActivity.setNeedsAttachment(fragment)

            ClaimSession.setProvider(prov)
            ClaimSession.setSubmitting(false)

            // The name shown is first plus last name when either is present, otherwise the company
            // name, otherwise the supplier name. For example, empty first and last names with a
            // company name show the company.
            if (prov.firstName.isEmpty() && prov.lastName.isEmpty()) {
                if (prov.companyName.isNotEmpty())
                    fragment.findViewById<EditText>(R.id.provider_name_select).setText(fragment.resources.getString(R.string.select_provider_provider_name, prov.companyName))
                else
                    fragment.findViewById<EditText>(R.id.provider_name_select).setText(fragment.resources.getString(R.string.select_provider_provider_name, prov.supplierName))
            }
            else {
                fragment.findViewById<EditText>(R.id.provider_name_select).setText(fragment.resources.getString(R.string.select_provider_provider_name, prov.firstName + " " + prov
                    .lastName))
            }

            // This is built after setText, so the description reads the newly set name.
            fragment.findViewById<EditText>(R.id.provider_name_select).contentDescription = fragment.getString(2131821091) + " " + fragment.findViewById<EditText>(R.id.provider_name_select).text

            fragment.onWatchList = prov.onWatchList
            fragment.setAttachmentState(true, "OPTIONAL")

            ClaimFormActivity.updateProviderBlocked(fragment, prov.validateProvincialBody)
            ClaimFormActivity.updateAddExpenseButton(fragment)
        }
    }
}
