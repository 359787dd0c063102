/*
 * Loads the claimable services for a covered person in two stages and reports each outcome to the
 * attached View. resolveServiceTypes either sends the ids from ClaimSession straight to
 * requestServices, or first calls requestServiceTypes, which picks the category that matches
 * claimsType and then calls requestServices. A successful services call stores its body in the
 * shared companion field servicesResponse before onServicesLoaded fires, so readers of that field
 * should wait for the callback. Network failures and non-2xx statuses end in onResult(false, "").
 * Companion helpers turn lists of service names into ServiceModel rows, flagging a row as a header
 * wherever the first letter changes.
 */
package app.core

import ca.teldelor.MobileGBRS.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.annotation.SuppressLint
import com.teldelor.mobile.gb.models.submitclaim.ClaimsTypes
import com.teldelor.mobile.gb.services.model.BaseServiceTypesResponse
import com.teldelor.mobile.gb.services.model.BaseServicesResponse
import com.teldelor.mobile.gb.services.model.CoveredPersons
import com.teldelor.mobile.gb.services.model.ServiceModel
import java.io.File
import java.util.concurrent.Executor

/**
 * Every callback reaches view through a safe call, so setting it to null makes later responses do
 * nothing.
 */
class ClaimTypesHolder(@JvmField var view: View?) {

    interface View {
        fun showLoading()

        fun onServicesLoaded()

        fun onResult(success: Boolean, message: String?)

        /**
         * Builds a map from each stored pack name to a version number and passes it to syncPacks.
         * The success and failure listeners run on executors taken from the request's provider.
         */
        class PackSyncTask(private val request: AssetPackSync.Request) : Runnable {
            override fun run() {
                val packService = request.serviceProvider.get()
                val storage = request.storage
                val packVersions: MutableMap<String, Long> = HashMap()
                for (packName in storage.getPacks().keys) {
                    // newest installed version folder of the pack
                    val version = PackStorage.latestVersion(File(File(storage.context.filesDir, "assetpacks"), packName)).toInt()
                    // The stored value is the latestVersion found inside the pack's newest version
                    // folder, not that folder's number. For assetpacks/foo/3, it is latestVersion
                    // of foo/3.
                    packVersions[packName] = PackStorage.latestVersion(File(File(File(storage.context.filesDir, "assetpacks"), packName), version.toString()))
                }
                val task = packService.syncPacks(packVersions)
                val executor: Executor = request.executorProvider.get()
                task.addOnSuccessListener(executor, PackSyncListeners.OnSuccess(request.storage))
                    .addOnFailureListener(request.executorProvider.get(), SyncFailureListener.INSTANCE)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestServices(personPerson: CoveredPersons?, isPracticalServices: Boolean, serviceTypes: String) {
        view?.showLoading()
        // A request is sent only when isPracticalServices is false.
        if (!isPracticalServices) {
            // Kotlin string concatenation turns a null personPerson into the text "null" in the
            // path. serviceTypes goes into the query unchanged, for example "DENTAL" or a
            // comma-joined list. Each call sends both bearer tokens, device details and the party
            // id as arguments.
            coveragesBalanceApiService.fetchServices(ApiConfig.BenefitUrls.getCoverageBalancesUrl() + "/" + personPerson?.personId + "?&serviceType=" + serviceTypes, "Bearer " + UserContext.getInstance().accessToken, "Bearer " + UserContext.getInstance().idToken, DeviceInfo.getDeviceId(), DeviceInfo.platform, DeviceInfo.osVersion, SurveyApplication.getAppContext().getString(R.string.party_id)).enqueue(object : Callback<BaseServicesResponse> {
                override fun onFailure(call: Call<BaseServicesResponse>, t: Throwable) {
                    view?.onResult(false, "")
                    t.message
                }

                override fun onResponse(call: Call<BaseServicesResponse>, response: Response<BaseServicesResponse>) {
                    val statusCode = response.raw().code()
                    // Any 2xx status counts as success. The body is stored even when it is null,
                    // as with a 204, and onServicesLoaded still fires.
                    if (statusCode in 200..299) {
                        servicesResponse = response.body()
                        view?.onServicesLoaded()
                        return
                    }
                    view?.onResult(false, "")
                }
            })
        }
    }

    /**
     * A non-empty id list is joined with commas, so [A, B] becomes "A,B", and the services are
     * requested directly. A null or empty list leads to fetching the service types first.
     */
    fun resolveServiceTypes(coveredPerson: CoveredPersons, claimsType: Int, serviceTypesMessage: String) {
        var serviceTypes = ClaimSession.getCoveredPersonsIds(coveredPerson)
        if (serviceTypes != null) {
            if (serviceTypes.isNotEmpty()) {
                requestServices(coveredPerson, false, serviceTypes.joinToString(","))
                return
            }
            // service types are not yet loaded
            // so request them from the API
            requestServiceTypes(coveredPerson, claimsType, serviceTypesMessage)
        } else {
            // service types are not yet loaded
            // so request them from the API
            requestServiceTypes(coveredPerson, claimsType, serviceTypesMessage)
        }
    }

    private fun requestServiceTypes(coveredPerson: CoveredPersons, claimsType: Int, serviceTypesMessage: String) {
        view?.showLoading()
        coveragesBalanceApiService.fetchServiceTypes(ApiConfig.BenefitUrls.getCoverageServiceTypesUrl() + "/" + coveredPerson.personId, "Bearer " + UserContext.getInstance().accessToken, "Bearer " + UserContext.getInstance().idToken, DeviceInfo.getDeviceId(), DeviceInfo.platform, DeviceInfo.osVersion, SurveyApplication.getAppContext().getString(R.string.party_id)).enqueue(object : Callback<BaseServiceTypesResponse> {
            override fun onFailure(call: Call<BaseServiceTypesResponse>, t: Throwable) {
                t.message
                AppTracker.getInstance()
                // A new Throwable is created here, so the reported stack trace points at this
                // callback and not at the network error t. The logged URL of the call is sent with
                // it.
                ErrorReporter.reportMessage(Throwable().stackTrace, ErrorConverter.getLoggedUrl(call))
                view?.onResult(false, "")
            }

            override fun onResponse(call: Call<BaseServiceTypesResponse>, response: Response<BaseServiceTypesResponse>) {
                val statusCode = response.raw().code()
                if (statusCode in 200..299) {
                    val baseServiceTypesResponse = response.body()
                    val serviceTypes = baseServiceTypesResponse?.serviceTypes
                    if (serviceTypes != null) {
                        var hasServices = false
                        // claimsType maps 0 to DENTAL, 1 to PARAMEDICAL and 2 to VISION. Any other
                        // value makes no View callback after showLoading.
                        when (claimsType) {
                            1 -> {
                                when {
                                    serviceTypes.contains("PARAMEDICAL") -> {
                                        requestServices(coveredPerson, false, "PARAMEDICAL")
                                        hasServices = true
                                    }
                                }
                                // A category the person does not have is reported as success with
                                // serviceTypesMessage, not as an error.
                                if (!hasServices) {
                                    view?.onResult(true, serviceTypesMessage)
                                }
                            }
                            0 -> {
                                when {
                                    serviceTypes.contains("DENTAL") -> {
                                        requestServices(coveredPerson, false, "DENTAL")
                                        hasServices = true
                                    }
                                }
                                if (!hasServices) {
                                    view?.onResult(true, serviceTypesMessage)
                                }
                            }
                            2 -> {
                                when {
                                    serviceTypes.contains("VISION") -> {
                                        requestServices(coveredPerson, false, "VISION")
                                        hasServices = true
                                    }
                                }
                                if (!hasServices) {
                                    view?.onResult(true, serviceTypesMessage)
                                }
                            }
                        }
                    } else {
                        // error loading service types
                        view?.onResult(false, "")
                    }
                } else {
                    // error loading service types
                    view?.onResult(false, "")
                }
            }
        })
    }

    companion object {
        @JvmStatic
        var servicesResponse: BaseServicesResponse? = null

        @JvmStatic
        var claimsTypes: ClaimsTypes? = null

        /**
         * The client is created on first use, and the environment checked at that moment fixes the
         * base URL for the rest of the process.
         */
        private val coveragesBalanceApiService: CoveragesBalanceApi by lazy {
            RetrofitFactory.create((if (EnvironmentConfig.instance.environment == Environment.CAE) "https://cae.services.example" else "https://cac.services.example") + "/").create(CoveragesBalanceApi::class.java)
        }

        /** The shared group-benefits API client (ApiService), built on first use. */
        @JvmStatic
        fun getCachedLazy(): Lazy<*> = Endpoints.baseUrl

        fun buildServiceModels(services: List<String>): List<ServiceModel> {
            // -1 is never 8 or 9, so this path always groups.
            return buildServiceModelsGrouped(services, -1)
        }

        @SuppressWarnings("OBJECT_EQUALITY")
        fun buildServiceModelsGrouped(services: List<String>, type: Int): List<ServiceModel> {
            val groupedServices = ArrayList<ServiceModel>()
            if (services.isNotEmpty()) {
                // Types 8 and 9 give one row per name with the header flag false. The final sort
                // below still reorders these rows.
                if (arrayOf(8, 9).asList().contains(type)) {
                    // dont do grouping
                    for (service in services) {
                        groupedServices.add(ServiceModel(service, false))
                    }
                } else {
                    // group
                    val services = services.sorted()
                    // The first character of each name drives grouping, so an empty string here
                    // throws an index exception.
                    var lastChar = services[0].toCharArray()[0]
                    groupedServices.add(ServiceModel(services[0], true))
                    // Char comparison is case-sensitive. ["Bean", "Apple", "Avocado"] sorts to
                    // Apple(header), Avocado, Bean(header), but "apple" and "Avocado" would each
                    // start a group.
                    for (s in 1 until services.size) {
                        val thisChar = services[s].toCharArray()[0]
                        if (lastChar == thisChar) {
                            groupedServices.add(ServiceModel(services[s], false))
                        } else {
                            groupedServices.add(ServiceModel(services[s], true))
                            lastChar = thisChar
                        }
                    }
                }
            }

            // Grouped flags are set on the sorted names, so they match the sorted order.
            return groupedServices.sortedWith(Comparator {
                // Reference-equal descriptions, including two nulls, compare as equal. A null
                // sorts before any text, and other descriptions use natural String order.
                a, b ->
                when {
                    a.serviceDescription === b.serviceDescription -> 0
                    a.serviceDescription == null -> -1
                    b.serviceDescription == null -> 1
                    else -> a.serviceDescription.compareTo(b.serviceDescription)
                }
            })
        }
    }
}
