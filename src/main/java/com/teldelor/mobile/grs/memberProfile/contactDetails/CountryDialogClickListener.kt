/*
 * Handles a pick in the country chooser dialog. It shows the chosen name in the country field and
 * passes the picked country code to the activity's country/province view model. It then either
 * enables the province field, fetching provinces when the activity allows it, or disables and
 * clears it. The dialog index is used both for countryNames and for the view model's countries
 * list, so the two must be in the same order. The code "OTHER" turns on the activity's
 * other-country fields and clears the province text instead of fetching.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import android.content.DialogInterface
import app.core.ClaimEditText
import app.core.ClaimLayout
import app.core.UserContext
import ca.teldelor.MobileGBRS.R
import com.teldelor.mobile.grs.domain.CountryInfo
import app.core.u4cfu406

internal class CountryDialogClickListener(private val activity: MemberProfileEditActivity, private val countryNames: Array<String>) : DialogInterface
.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Once user has made a selection on the dialog, Reflect the country name selected in the editable text
        activity.findViewById<ClaimEditText>(R.id.countries_search_button).setText(this.countryNames[which])

        // Start from the regular-country state; the OTHER branch below reverses both of these
        // calls.
        activity.setOtherCountryFields(false)

        activity.syncCountryState(true)

        val countryProvinceViewModel = activity.countryProvinceViewModel

        val countries: List<CountryInfo?>? = countryProvinceViewModel.countries.value

        // A null list or a null entry leaves selectedCountry null, so only the dismiss below runs.
        val selectedCountry = countries?.get(which)?.code

        if (selectedCountry != null) {

            countryProvinceViewModel.selectCountry(selectedCountry)

            // Enabled for CA, US and OTHER, and for any code while the session's statusLabel is
            // not MPS; for example, FR with statusLabel MPS goes to the else branch.
            if (selectedCountry == "CA" || selectedCountry == "US" || userContext().statusLabel != "MPS") {

                activity.findViewById<ClaimLayout>(R.id.province_search_layout).isEnabled = true


                if (activity.shouldFetchProvinces() && selectedCountry != "OTHER")
                    activity.fetchProvinces(false, selectedCountry)

                if (selectedCountry == "OTHER") {

                    activity.setOtherCountryFields(true)
                    activity.syncCountryState(false)


                    activity.findViewById<ClaimEditText>(R.id.province_search_button).setText("")


                }
            } else {

                // No fetch starts here, so the stored province choice and its text are cleared and
                // loading is hidden directly.
                activity.findViewById<ClaimLayout>(R.id.province_search_layout).isEnabled = false
                countryProvinceViewModel.selectedProvinceIndex = u4cfu406<Int>()

                // manually reset selection in search
                activity.findViewById<ClaimEditText>(R.id.province_search_button).setText("")


                activity.hideLoading()

            }

            // Called for every non-null country, after the province field has been enabled or
            // cleared.
            activity.onProvinceSelectionChanged()
        }

        // The dialog is dismissed on every path, including when no country code was found.
        dialog.dismiss()

    }

    private fun userContext(): UserContext.MemberSession {
        // the shared session is created on first use
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = UserContext.MemberSession()
        }
        return UserContext.MemberSession.instance
    }
}
