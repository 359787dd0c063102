/*
 * Loads the claim types for one category when the view model is created and again on each
 * onRefresh. fetchTypes builds the endpoint from the configured environment and the repository's
 * category. It adds bearer tokens from the shared UserContext and a localized language string as
 * headers, and calls the repository's service inside viewModelScope. Two LiveData carry the
 * result: options holds the returned list or null, and error marks an unsuccessful response or any
 * thrown exception.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels

import ca.teldelor.MobileGBRS.R

import androidx.lifecycle.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.core.AppConfig2
import app.core.ClaimTypesRepository
import app.core.Environment2
import androidx.lifecycle.MutableLiveData
import app.core.SurveyApplication
import app.core.UserContext
import com.teldelor.mobile.gb.models.submitclaim.ClaimType
import kotlinx.coroutines.launch

class ClaimTypesViewModel(val category: String) : ViewModel() {
    private val _options = MutableLiveData<List<ClaimType>?>()
    private val _error = MutableLiveData<Boolean>()

    val options: LiveData<List<ClaimType>?>
        get() = _options

    val error: LiveData<Boolean>
        get() = _error

    /**
     * Built from the constructor's category, which is read back as the query parameter.
     */
    private var repository: ClaimTypesRepository = ClaimTypesRepository(category)

    init {
        fetchTypes()
    }

    private fun fetchTypes() {
        // viewModelScope runs on the main dispatcher, so the LiveData can be set with value, and
        // the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                val fullClaimTypesEndpoint = StringBuilder()
                    .append(if (AppConfig2.getConfig().value.environment == Environment2.CAE) "https://cae.mesh.api.insurer.example" else "https://cac.mesh.api.insurer.example")
                    .append("/v1/mobile/group_benefits/ca").append("/benefits/claims/types")
                    .toString()
                    .plus("?category=${repository.category}")

                // Creates an empty UserContext when none exists, so the let below always gets a
                // context.
                if(UserContext.getInstance() == null) { 
                    UserContext.instance = UserContext()
                }
                // 2131821284 is R.string.language_iso_639_1_code
                val headers = UserContext.getInstance()?.let {
                    // The order matters: the three entries are passed by position as access token,
                    // id token and language.
                    arrayOf("Bearer ${it.accessToken}", "Bearer ${it.idToken}", SurveyApplication.getAppContext().getString(2131821284))
                }

                val result = repository.service.fetchClaimTypes(
                    fullClaimTypesEndpoint,
                    headers?.get(0),
                    headers?.get(1),
                    headers?.get(2)
                )

                val claimTypes = result.body()
                // A null body gives null options; an unsuccessful response sets the error flag.
                _options.value = claimTypes?.claimTypes
                _error.value = !result.isSuccessful
            } catch (e: Throwable) {
                _options.value = null
                _error.value = true
            }
        }
    }

    /**
     * Each call starts a new coroutine without cancelling earlier ones, so overlapping fetches
     * write the LiveData in the order they finish.
     */
    fun onRefresh() {
        fetchTypes()
    }
}
