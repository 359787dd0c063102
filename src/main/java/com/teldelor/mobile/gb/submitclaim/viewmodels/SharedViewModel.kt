/*
 * Holds the state of a claim-submission flow as LiveData that screens observe, each backed by a
 * private mutable field and exposed read-only through a getter. Setters write these fields either
 * directly with value, which must happen on the main thread, or with postValue, which any thread
 * may call. Loaders either launch coroutines in viewModelScope that write results back here, or
 * hand this instance to endpoint objects as a parameter. Covered persons, previous providers and
 * attachments are not stored here but read from the ClaimSession singleton, so that data outlives
 * this instance. Construction can start a covered-persons load when the session has no usable
 * attach result.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels


import androidx.lifecycle.ViewModel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.ApiResult
import app.core.ClaimFormModel
import app.core.ClaimSession
import app.core.CoveredPersonsLoader
import app.core.ExpenseTypesRepository
import app.core.AppTracker
import app.core.ErrorReporter
import app.core.OcsNumberRepository
import com.teldelor.mobile.gb.models.RecentClaims.ApiCallResult
import com.teldelor.mobile.gb.models.submitclaim.Dailylimit
import com.teldelor.mobile.gb.models.submitclaim.ExpenseType
import com.teldelor.mobile.gb.models.submitclaim.MediumContent
import com.teldelor.mobile.gb.models.submitclaim.OCSDataModel
import com.teldelor.mobile.gb.models.submitclaim.Provider
import com.teldelor.mobile.gb.services.model.CoveredPersons
import com.teldelor.mobile.gb.services.model.SpendingAccounts
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharedViewModel : ViewModel() {
    private val _ocsNumber = MutableLiveData<String>()
    private val _dailyLimit = MutableLiveData<Dailylimit>()
    private val _coveredPersons = MutableLiveData<CoveredPersons>()
    var result = MutableLiveData<ApiResult<Any>>()
    private val _morePatient = MutableLiveData<String>()
    private val _isLoading = MutableLiveData<Boolean>()
    private val _selectedProvider = MutableLiveData<Provider>()
    private val _attachmentNameLengthError = MutableLiveData<Boolean>()
    private val _attachmentSizeError = MutableLiveData<Boolean>()
    private var _mandatoryServiceFlag = MutableLiveData<String>()
    private var _attachmentInstructions = MutableLiveData<String>()
    private val _privacyPolicy = MutableLiveData<List<MediumContent>>()
    private val _termsAndConditions = MutableLiveData<List<MediumContent>>()
    private val _consentAuthorization = MutableLiveData<List<MediumContent>>()
    private val _orthoticsHoverMessage = MutableLiveData<String>()


    val ocsNumber: LiveData<String>
        get() = _ocsNumber

    val dailyLimit: LiveData<Dailylimit>
        get() = _dailyLimit

    val coveredPersonsLiveData: LiveData<CoveredPersons>
        get() = _coveredPersons

    val morePatient: LiveData<String>
        get() = _morePatient

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    val selectedProvider: LiveData<Provider>
        get() = _selectedProvider

    val attachmentNameLengthError: LiveData<Boolean>
        get() = _attachmentNameLengthError

    val attachmentSizeError: LiveData<Boolean>
        get() = _attachmentSizeError

    val mandatoryServiceFlag: LiveData<String>
        get() = this._mandatoryServiceFlag

    val attachmentInstructions: LiveData<String>
        get() = this._attachmentInstructions


    val privacyPolicy: LiveData<List<MediumContent>>
        get() = this._privacyPolicy

    val termsAndConditions: LiveData<List<MediumContent>>
        get() = this._termsAndConditions


    val consentAuthorization: LiveData<List<MediumContent>>
        get() = this._consentAuthorization

    val orthoticsHoverMessage: LiveData<String>
        get() = _orthoticsHoverMessage

    /**
     * Starts a covered-persons load only when the session holds no attach result, or holds one
     * equal to a finished Loading state (isLoading false). Any other cached result is reused, so
     * creating another instance does not refetch it.
     */
    init {
        val attachResult = ClaimSession.getAttachResultLiveData().value

        if (attachResult == null || attachResult == ApiResult.Loading(isLoading = false)) {
            CoveredPersonsLoader.loadCoveredPersons()
        }
    }

    /**
     * Returns the session-wide LiveData itself, not a per-instance field. It sets _isLoading to
     * true only while nothing has been posted yet, and nothing in this class sets it back to
     * false.
     */
    fun getCoveredPersons(): LiveData<ApiResult<Any>> {
        if (ClaimSession.getAttachResultLiveData().value == null) {
            _isLoading.value = true
        }
        return ClaimSession.getAttachResultLiveData()
    }

    /**
     * Writes with value, so setCoveredPerson, setSelectedProvider and setMorePatient must be
     * called on the main thread.
     */
    fun setCoveredPerson(persons: CoveredPersons?) {
        _coveredPersons.value = persons
    }

    fun setSelectedProvider(provider: Provider?) {
        _selectedProvider.value = provider
    }

    /**
     * Uses postValue, so background threads may call it. Observers get the value later on the main
     * thread, and if two posts land before dispatch, only the last one is delivered.
     */
    fun setServiceAttachmentFlag(flag: String) {
        _mandatoryServiceFlag.postValue(flag)
    }

    fun setAttachmentInstructions(instructions: String) {
        _attachmentInstructions.postValue(instructions)
    }


    fun setMorePatient(s: String?) {
        _morePatient.value = s
    }

    fun setDailyLimit(dailylimit: Dailylimit?) {
        _dailyLimit.postValue(dailylimit)
    }

    fun setPrivacyPolicy(list: List<MediumContent>?) {
        _privacyPolicy.postValue(list)
    }

    fun setConsentAuthorization(list: List<MediumContent>?) {
        _consentAuthorization.postValue(list)
    }

    fun setTermsAndConditions(list: List<MediumContent>?) {
        _termsAndConditions.postValue(list)
    }


    /**
     * Read through ClaimSession on every access. getPreviousProviders fills it, and on failure
     * posts an empty list.
     */
    val previousProviders: LiveData<List<Provider>>
        get() = ClaimSession.getProvidersLiveData()

    val attachments: LiveData<ArrayList<Triple<String, String, Boolean>>>
        get() = ClaimSession.getAttachmentsLiveData()

    fun saveClaim() {
    }

    fun getClaim() {
    }

    fun deleteClaim() {
    }

    /**
     * Each call builds a new endpoint and passes a content key plus this view model. The three
     * content getters differ only in that key string.
     */
    fun getPrivacyPolicy(mediumContent: String) {
        val mediumContentEp = MediumContentEndPoint()
        mediumContentEp.getMediumContent(mediumContent, "PrivacyPolicy", this)
    }

    fun getTermAndConditions(mediumContent: String) {
        val mediumContentEp = MediumContentEndPoint()
        mediumContentEp.getMediumContent(mediumContent, "TermsAndConditions", this)
    }

    fun getConsentAuthorization(mediumContent: String) {
        val mediumContentEp = MediumContentEndPoint()
        mediumContentEp.getMediumContent(mediumContent, "IAgreeSubmit", this)
    }

    fun showNameLength(show: Boolean) {
        _attachmentNameLengthError.postValue(show)
    }

    fun showFileSizeError(show: Boolean) {
        _attachmentSizeError.postValue(show)
    }

    fun getDailyLimit(claimType: String) {
        val serviceBasedAttachmentCall = ExpenseEndPoint()
        serviceBasedAttachmentCall.getDailyLimit(claimType, this)
    }

    /**
     * Unlike getDailyLimit, this call does not pass this instance, so it has no way to report
     * results back here.
     */
    fun getExpenseListForParamedical(claimType: String) {
        val serviceBasedAttachmentCall = ExpenseEndPoint()
        serviceBasedAttachmentCall.getExpenseTypes(claimType)
    }

    /**
     * The data must be a List of SpendingAccounts, and the first account with benefitCode "TSA"
     * supplies the balance. For example, accounts [("HSA", 100.0), ("TSA", 250.0)] give 250.0. A
     * list with no TSA account, a Loading result or an Error result all give null.
     */
    fun processWellnessBalance(result: ApiResult<*>): Double? {
        return when (result) {
            is ApiResult.Success<*> ->
                (result.data as List<SpendingAccounts>).filter { it.benefitCode == "TSA" }.map { it.balance }
                    .firstOrNull()

            is ApiResult.Loading -> null
            is ApiResult.Error -> null
        }
    }

    /**
     * Looks up the service code by exact description in claim types A first. It falls back to
     * claim types C only when A is null or has no match, because the elvis operator covers the
     * whole first chain.
     */
    fun showProviderViewHealthClaimTypeSelection(serviceDescription: String): Pair<Boolean,String> {
        val claimType = ClaimSession.getClaimTypesA()?.filter { it.serviceDescription==(serviceDescription) }
            ?.map { it.serviceCode }
            ?.firstOrNull()
            ?:  ClaimSession.getClaimTypesC()?.filter { it.serviceDescription == (serviceDescription) }
                ?.map { it.serviceCode }
                ?.firstOrNull()

        // The check is a case-sensitive membership test. A code such as "OSTOMY" gives (false,
        // "OSTOMY"), any other found code X gives (true, X), and no match in either list gives
        // (false, "").
        val isEnabled = claimType?.let { it !in listOf(
            "AMBULANCE", "OSTOMY", "URINARY", "CRUTCHES", "DIAGNOSTIC", "OTHER"
        ) } ?: false

        return Pair(isEnabled, claimType ?: "")
    }


    fun getPreviousProviders(claimType: String, previousProviderRepository: ClaimFormModel) {
        viewModelScope.launch {
            // runCatching turns any exception from the fetch into a failed Result instead of
            // ending the coroutine.
            val result = runCatching {
                previousProviderRepository.fetchPreviousProviders(claimType)
            }

            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked just above.
                val getpreviousproviders = result.getOrThrow()
                ClaimSession.postProviders(getpreviousproviders.previousProviders)
            }
            result.exceptionOrNull()?.let {throwable ->
                ErrorReporter.reportMessage(Throwable().stackTrace, throwable.message?:"")
                ClaimSession.postProviders(emptyList())
            }
        }
    }


    fun getOCSNumber(ocsNumRepo: OcsNumberRepository) {
        viewModelScope.launch {
            val result = runCatching {
                ocsNumRepo.fetchOcsNumber()
            }

            if (result.isSuccess) {
                val ocsNumber: OCSDataModel = result.getOrThrow()
                // Setting value inside launch works because viewModelScope runs on the main
                // dispatcher. On failure the previous OCS number is left unchanged.
                _ocsNumber.value = ocsNumber.ocsClaimNumber
            }
            result.exceptionOrNull()?.let {throwable ->
                ErrorReporter.reportMessage(Throwable().stackTrace, throwable.message?:"")
            }
        }
    }



    fun getAttachementTexts(providerLongDescription: String) {
        val serviceBasedAttachmentCall = ExpenseTypesRepository()
        viewModelScope.launch {
            try {


                // Only the fetch runs on the repository's own dispatcher; the result is then
                // handled back on the main dispatcher. The cast checks only the ApiCallResult
                // class, since its type argument is erased.
                val apiCallResult = withContext(serviceBasedAttachmentCall.scope.dispatcher) {
                    serviceBasedAttachmentCall.fetchClaimTypeExpenseTypes(providerLongDescription)

                } as ApiCallResult<List<ExpenseType>>

                // Uses the code of the first expense type as the instruction text. A null value or
                // an empty list yields null, and that null is what observers receive.
                val attachmentInstructions =
                    apiCallResult.value?.firstOrNull()?.code

                _attachmentInstructions.value = attachmentInstructions

            } catch (e: ClassCastException) {
                _attachmentInstructions.value = ""
                e.localizedMessage
            }
        }
    }


    /**
     * Takes the orthotics hover message from the code of the first expense type returned.
     */

    @SuppressLint("LongLogTag")
    fun getOrthoticsHoverMessage_2() {
        // Builds a new repository on each call and follows the same fetch-then-cast steps as
        // getAttachementTexts, but with no try block, so a failed cast escapes the coroutine.
        val serviceBasedAttachmentCall = ExpenseTypesRepository()
        viewModelScope.launch {

            val apiCallResult = withContext(serviceBasedAttachmentCall.scope.dispatcher) {
                serviceBasedAttachmentCall.fetchOrthoticsHoverMessage()

            } as ApiCallResult<List<ExpenseType>>

            val orthoticsHoverMessage =
                apiCallResult.value?.firstOrNull()?.code

            // Receives null when the fetched list is empty or its value is null.
            _orthoticsHoverMessage.value = orthoticsHoverMessage
        }

    }

}
