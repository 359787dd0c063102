/*
 * Searches the provider registry and publishes the result through two LiveData: providers holds
 * the response body and providersError is the error flag. searchProvider decides from its inputs
 * which of registration number, phone number and postal code to fill. It stores the query string
 * in the public uri field and appends it to the environment's base endpoint. It sends the request
 * asynchronously with bearer-token and language headers from UserContext. The Retrofit callback
 * raises the flag on failure, on a non-2xx code or on an empty provider list, and clears it only
 * when providers come back.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels

import ca.teldelor.MobileGBRS.R

import androidx.lifecycle.ViewModel

import android.annotation.SuppressLint
import app.core.AppConfig2
import retrofit2.Call
import retrofit2.Callback
import app.core.ContactFormatter
import app.core.Environment2
import app.core.ErrorReporter
import androidx.lifecycle.MutableLiveData
import app.core.AppTracker
import app.core.ProviderService
import retrofit2.Response
import app.core.ClaimFormActivity
import app.core.SurveyApplication
import app.core.UserContext
import app.core.ErrorConverter
import com.teldelor.mobile.gb.models.submitclaim.Providers
import java.util.Locale

class ProviderViewModel : ViewModel() {
    /**
     * One service instance per view model, shared by every search.
     */
    private val service: ProviderService = ProviderService.ProviderServiceFactory.create()

    val TAG="ProviderViewModel"


    val providers = MutableLiveData<Providers>()
    private val providersError = MutableLiveData<Boolean>()
    /**
     * Returns the mutable LiveData itself, so callers can also set the flag.
     */
    fun getProvidersError(): MutableLiveData<Boolean> = providersError

    /**
     * Holds the query string of the latest search. Until the first search it keeps this initial
     * value.
     */
    var uri="?providerType="

    @SuppressLint("CheckResult")
    fun searchProvider(province: String, phoneNo: String = "",searchString: String, serviceCode: String) {
        var queryParams: String =""
        var searchServiceCode: String =serviceCode

        // Check if it's a Vision claim and update serviceCode accordingly
        if(ClaimFormActivity.claimTypeCode.equals("VISION"))
        {
            // For a VISION claim form, VISION replaces the serviceCode passed in.
            searchServiceCode="VISION"
        }
        // The checks run in order. A non-empty phoneNo sends both phone and postal code, the
        // postal code taken from searchString. Otherwise a searchString that matches a postal code
        // sends only the postal code, one that matches a phone number sends only the phone number,
        // and any other text is sent as the registration number, for example
        // registrationNo=ABC123&phoneNo&postalCode.
        if (!(phoneNo.isNullOrEmpty())) {
            queryParams = "&registrationNo&phoneNo=" + ContactFormatter.formatPhoneNumber(phoneNo) + "&postalCode=" + ContactFormatter.formatPostalCode(searchString,true)
        } else if (ContactFormatter.isPostalCode(searchString)) {
            queryParams = "registrationNo&phoneNo&postalCode=" + ContactFormatter.formatPostalCode(searchString,true)
        } else if(ContactFormatter.isPhoneNumber(searchString)){
            queryParams = "&registrationNo&phoneNo=" + ContactFormatter.formatPhoneNumber(searchString) + "&postalCode"
        } else {
            queryParams = "registrationNo=" + searchString + "&phoneNo&postalCode"
        }


        // The province is upper-cased with the default locale, and the claim type comes from
        // searchServiceCode.
        uri = "?claimTypes=${searchServiceCode}&province=${province.toUpperCase(Locale.getDefault())}&$queryParams"

        val fullProviderEndpoint = StringBuilder()
            .append(if (AppConfig2.getConfig().value.environment == Environment2.CAE) "https://cae.mesh.api.insurer.example" else "https://cac.mesh.api.insurer.example")
            .append("/v1/mobile/group_benefits/ca").append("/benefits/provider/registry").append(uri)
            .toString()

        // Creates an empty UserContext when none exists, so headers is always built.
        if(UserContext.getInstance() == null) { UserContext.instance = UserContext() }
        // 2131821284 is R.string.language_iso_639_1_code
        val headers = UserContext.getInstance()?.let {
            arrayOf("Bearer ${it.accessToken}", "Bearer ${it.idToken}", SurveyApplication.getAppContext().getString(2131821284))
        }

        // enqueue returns at once. On Android, Retrofit delivers the callbacks on the main thread,
        // which allows setting value.
        service.listProviders(
            fullProviderEndpoint ,
            headers?.get(0),
            headers?.get(1),
            headers?.get(2)
        ).enqueue(object : Callback<Providers?> {
            // Runs on network or conversion failure. It reports a stack trace taken here together
            // with the call's logged URL.
            override fun onFailure(call: Call<Providers?>, t: Throwable) {
                // ensure the navigation instance exists before reporting
                AppTracker.getInstance()
                ErrorReporter.reportMessage(Throwable().stackTrace, ErrorConverter.getLoggedUrl(call))
                providersError.value = true
            }

            override fun onResponse(call: Call<Providers?>, response: Response<Providers?>) {
                val httpResponse = response.raw()

               // Success means a raw HTTP status from 200 to 299.
               if(httpResponse.code() >= 200 && httpResponse.code() < 300){
                   // A null body or an empty list raises the flag, but providers is still set.
                   // Observers of providers therefore get that body after the flag is already
                   // true.
                   if (response.body()?.registeredProviders.isNullOrEmpty())
                   {
                       providersError.value = true
                   }

                   providers.value = response.body()
                   // The flag is cleared only when at least one provider came back.
                   if (!response.body()?.registeredProviders.isNullOrEmpty()) providersError.value = false

               }
                else
               {
                   AppTracker.getInstance()
                   // A non-2xx response is reported with the response itself, and providers is
                   // left unchanged.
                   ErrorReporter.reportResponse(Throwable().stackTrace, response)
                   providersError.value = true
               }


            }
        })
    }
}
