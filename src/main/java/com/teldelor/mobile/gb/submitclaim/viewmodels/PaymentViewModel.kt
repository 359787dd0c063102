/*
 * Turns API results about spending accounts and health service balances into LiveData for a claim
 * payment screen. getSpendingBalanceAmount publishes the title and balance of the "HCS" spending
 * account, or an error flag. getAvailableBalanceObject (paramedical) and getBalanceForVision read
 * the first BaseServicesResponse and keep the balances that cover the expense types in
 * ClaimSession. After publishing them, each calls a private helper that compares expense service
 * dates with benefit period start dates and fills mappedArrayForBenefit. The helpers read the
 * LiveData values just set, so publishing must come before the helper call.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels


import androidx.lifecycle.ViewModel

import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.ApiResult
import app.core.ClaimSession
import app.core.AmountFormatter
import com.teldelor.mobile.gb.models.submitclaim.Expense
import com.teldelor.mobile.gb.services.model.BaseServicesResponse
import com.teldelor.mobile.gb.services.model.HealthServiceBalance
import com.teldelor.mobile.gb.services.model.SpendingAccounts
import java.util.Date

class PaymentViewModel : ViewModel() {


    companion object {
        const val LOG_TAG = "PaymentVM"

        /**
         * Built lazily, with empty collections, -1 numbers and nulls; a response with no balances
         * publishes it as a single element instead of an empty list.
         */
        val noCoverageObject by lazy {
            HealthServiceBalance(
                emptyMap(),
                false,
                false,
                -1.0,
                -1.0,
                -1.0,
                null,
                -1L,
                -1L,
                -1,
                null,
                null,
                null,
                emptyList()
            )
        }
    }


    private var serviceCode = ""
    private val _spendingAccountBalance: MutableLiveData<Double> = MutableLiveData()
    private val _availableBalance: MutableLiveData<Double> = MutableLiveData()
    private val _spendingAccountTitle: MutableLiveData<String> = MutableLiveData()
    private val _noSABalanceError: MutableLiveData<Boolean> = MutableLiveData()
    private val _listOfHealthServiceBalanceObjects: MutableLiveData<List<HealthServiceBalance>?> = MutableLiveData()
    /**
     * Maps each coverage code to the expenses whose type maps to it. getBalanceForVision rebuilds
     * it and showFooterForVision reads it; put replaces, so if two expense types share a code, the
     * later group wins.
     */
    private var listOfCoverageCodes: ArrayMap<String, List<Expense>> = ArrayMap()
    private val _balanceObjects =
        MutableLiveData<List<Pair<String, HealthServiceBalance>>>()
    private val dateUtils = AmountFormatter()

    val spendingAccountBalance: LiveData<Double>
        get() = _spendingAccountBalance
    val availableBalance: LiveData<Double>
        get() = _availableBalance
    val spendingAccountTitle: LiveData<String>
        get() = _spendingAccountTitle
    val noSABalanceError: LiveData<Boolean>
        get() = _noSABalanceError
    val listOfHealthServiceBalanceObjects: LiveData<List<HealthServiceBalance>?>
        get() = _listOfHealthServiceBalanceObjects

    val balanceObjects: LiveData<List<Pair<String, HealthServiceBalance>>>
        get() = _balanceObjects

    /**
     * An empty success list publishes -1.0. Otherwise only the first "HCS" account is used: its
     * title is always set, but a negative balance leaves the previous balance value in place. With
     * no "HCS" account nothing is published.
     */
    fun getSpendingBalanceAmount(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                val spendingAccounts = result.data as ArrayList<SpendingAccounts>
                if(spendingAccounts.isEmpty()) {
                    _spendingAccountBalance.value = -1.0
                }else {
                    spendingAccounts.asSequence().filter { it.benefitCode == "HCS" }.firstOrNull()
                        ?.let {
                            _spendingAccountTitle.value = it.benefitName
                            it.benefitName
                            val balance = it.balance
                            if(balance >= 0){
                                _spendingAccountBalance.value = balance
                            }
                        }
                }
            }
            is ApiResult.Error<*> -> {
                val err = result.error
                // The published flag mirrors result.error: true gives true and false gives false.
                if(err) {
                    _noSABalanceError.value = true
                }else if (!err) {
                    _noSABalanceError.value = false
                }
            }
            else -> {}
        }
    }

    /**
     * Only the first response element is read. No paramedical balances publishes noCoverageObject
     * and returns without computing date flags. If no entry matches serviceCode, the published
     * list stays null.
     */
    fun getAvailableBalanceObject(result: ApiResult<*>, serviceCode: String) {
        this.serviceCode = serviceCode
        when (result) {
            is ApiResult.Success<*> -> {
                // Duplicates are removed, so expenses of types A, A and B give [A, B].
                val expenseTypes = ClaimSession.applyPlacementToExpenses().map { it.expenseType}.distinct()
                val healthServiceBalances = result.data as List<BaseServicesResponse>
                val listOfHealthBalanceObject = healthServiceBalances[0].paramedicalBalances
                if (listOfHealthBalanceObject.isNullOrEmpty()){
                    _listOfHealthServiceBalanceObjects.value = listOf(noCoverageObject)
                    return
                }
                val serviceTypeBalance = healthServiceBalances[0].paramedicalBalances.asSequence()
                    .filter { it.serviceCode == serviceCode }.firstOrNull()
                var distinctHealthServiceBalances: List<HealthServiceBalance>? = null
                serviceTypeBalance?.let {
                    distinctHealthServiceBalances = it.healthServiceBalances.asSequence()
                        .filter { subService ->
                            subService.coveredSubServices.keys.any { coverKey ->
                                expenseTypes.contains(
                                    coverKey
                                )
                            }
                        }.toList().distinct()
                }
                _listOfHealthServiceBalanceObjects.value = distinctHealthServiceBalances
                // Setting LiveData.value is synchronous, so the getter already returns the list
                // filtered just above.
                if (listOfHealthServiceBalanceObjects.value.isNullOrEmpty()){
                    // When no sub-service covers a claimed expense type, the first balance of the
                    // matched service is used instead.
                    if(serviceTypeBalance != null)
                        _listOfHealthServiceBalanceObjects.value =
                            listOf(
                                serviceTypeBalance.healthServiceBalances.first()
                            )
                }

                showAvailableBalance()
            }
            is ApiResult.Error<*> -> {
                // Errors clear the list but leave mappedArrayForBenefit as it was.
                _listOfHealthServiceBalanceObjects.value = null
            }
            else -> {}
        }
    }

    /*
     * For each expense type, flags whether its service dates fall before or after
     * the benefit period start date of the matching health service balance.
     */
    private fun showAvailableBalance() {

        val healthServiceBalance =
            listOfHealthServiceBalanceObjects.value
        val groupedExpenses =
            ClaimSession.applyPlacementToExpenses().groupBy { it.expenseType }
        var tooEarly = false
        var tooLate = false

        // tooEarly and tooLate are reset per group, so each group stores only its own flags.
        groupedExpenses.forEach{ el ->
            tooEarly = false
            tooLate = false

            // Takes the first start date in list order from a balance covering this expense type,
            // without comparing dates.
            var leastStartDate = healthServiceBalance?.filter {
              key -> key.coveredSubServices.keys.contains(el.key) && !key.benefitPeriodStartDate.isNullOrEmpty() }
                ?.map {
                    AmountFormatter.parseDate(
                        it.benefitPeriodStartDate,
                        "yyyy-MM-dd"
                    )
                }?.firstOrNull()

            // If no covering balance has a start date, the first balance with any start date is
            // used; if none has one, both flags stay false.
            if(leastStartDate == null) {
                leastStartDate = healthServiceBalance?.filter {!it.benefitPeriodStartDate.isNullOrEmpty()}?.map {
                    AmountFormatter.parseDate(
                        it.benefitPeriodStartDate,
                        "yyyy-MM-dd"
                    )
                }?.firstOrNull()
            }

            val dates = el.value.map { expenseList ->
                AmountFormatter.parseDate(
                    expenseList.serviceDate,
                    "yyyy-MM-dd"
                )
            }

            // Flags only ever turn on within a group: with start date S, one service date before S
            // and one after give (true, true), and a date equal to S sets neither.
            dates.forEach { period ->
                if (leastStartDate != null) {
                    if (period < leastStartDate) {
                        tooEarly = true

                    } else if (period > leastStartDate) {
                        tooLate = true
                    }
                }
                // Written after every date, so the final entry holds the flags accumulated over
                // the whole group; groups with no start date still get (false, false).
                mappedArrayForBenefit.put(el.value, Pair(tooEarly, tooLate))
            }
        }
    }

    /**
     * Keyed by an expense list, with the value holding (tooEarly, tooLate). Both the paramedical
     * and vision paths write to it, but only getBalanceForVision clears it.
     */
    val mappedArrayForBenefit = ArrayMap<List<Expense>, Pair<Boolean, Boolean>>()

    /**
     * Only success is handled, so other results keep the earlier values. The coverage map and flag
     * map are cleared first so entries from an earlier call cannot remain.
     */
    fun getBalanceForVision(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                val viewModelValue: ArrayList<Pair<String, HealthServiceBalance>?> = ArrayList()
                val healthServiceBalances = result.data as List<BaseServicesResponse>
                val listOfHealthBalanceObject = healthServiceBalances[0].visionBalances
                listOfCoverageCodes.clear()
                mappedArrayForBenefit.clear()
                if (listOfHealthBalanceObject.isNullOrEmpty()) {
                    val withoutCoverage = noCoverageObject
                    viewModelValue.add(Pair("", withoutCoverage))
                    _balanceObjects.value = viewModelValue.filterNotNull()
                    return
                }

                // Map each coverage code to the expenses whose expense type it covers
                ClaimSession.applyPlacementToExpenses().distinct().groupBy { it.expenseType }.forEach { entry ->
                        for (code in ClaimSession.getMappings()) {
                            // Every mapping whose expenseTypeCode equals the group's type adds its
                            // coverage code, so one group can appear under several codes.
                            if (entry.key == code.expenseTypeCode) {
                                listOfCoverageCodes.put(code.coverageCode, entry.value)
                            }
                        }
                }

                listOfCoverageCodes.keys.distinct().forEach {
                    // Picks the first vision balance whose first sub-balance lists this code as
                    // its first covered key, paired with its serviceDescription; the result is
                    // null when none matches.
                    val obj = healthServiceBalances[0].visionBalances.asSequence().filter { sub ->
                        sub.healthServiceBalances[0].coveredSubServices.keys.first() == it}.map { HealthServiceBalance ->
                        Pair(HealthServiceBalance.serviceDescription, HealthServiceBalance.healthServiceBalances[0])}.firstOrNull()

                    // Skips a candidate whose maximum and available balances both equal an entry
                    // already added. For example, two codes that both resolve to 200.0 maximum and
                    // 150.0 available keep only the first.
                    val uniqueValue = viewModelValue.asSequence().any {el -> el?.second?.maximumBalance == obj?.second?.maximumBalance && el?.second?.availableBalance == obj?.second?.availableBalance}
                    if (!uniqueValue) {
                        viewModelValue.add(obj)
                    }
                }
                if(viewModelValue.size > 1) {
                    // Sorts by dependentServices size, largest first, with null sizes placed last:
                    // sizes 1, 3 and null become 3, 1, null.
                    viewModelValue.sortWith { p1, p2 ->
                        when {
                            p2?.second?.dependentServices?.size == p1?.second?.dependentServices?.size -> 0
                            p2?.second?.dependentServices?.size == null -> -1
                            p1?.second?.dependentServices?.size == null -> 1
                            else -> p2?.second?.dependentServices?.size!!.compareTo(p1?.second?.dependentServices?.size!!)
                        }
                    }
                }
                // Dropping nulls removes codes with no matching balance. showFooterForVision reads
                // this value, so it must be set first.
                _balanceObjects.value = viewModelValue.filterNotNull()
                showFooterForVision()
            }
            else -> {}
        }
    }

    /*
     * For each coverage code, flags whether its expenses' service dates fall before or after
     * the benefit period start date of the vision balances covering it.
     */
    private fun showFooterForVision(){
        var tooEarly = false
        var tooLate = false
        // The flags are reset per coverage code and shared across its expenses.
        listOfCoverageCodes.forEach {hsb ->
            tooEarly = false
            tooLate = false
            // Each expense is paired with the coverage code it was grouped under, so balances can
            // be matched by code.
            hsb.value.forEach {
                var leastStartDate: Pair<String, Date>? = null
                leastStartDate = Pair(hsb.key, AmountFormatter.parseDate(
                    it.serviceDate,
                    "yyyy-MM-dd"
                ))

                // Each published balance that covers the code and has a start date is compared
                // with the expense's service date.
                _balanceObjects.value?.filter {
                    obj -> obj.second?.coveredSubServices?.keys?.contains(leastStartDate?.first) == true && !obj.second?.benefitPeriodStartDate.isNullOrEmpty()
                }?.map {
                    Pair(it.first, AmountFormatter.parseDate(
                        it.second?.benefitPeriodStartDate,
                        "yyyy-MM-dd"
                    ))
                }?.forEach {
                    // A service date equal to the start date sets neither flag. The flags
                    // accumulate across every expense and balance of the same code.
                    if (leastStartDate.second < it.second) {
                        tooEarly = true

                    } else if (leastStartDate.second > it.second) {

                        tooLate = true

                    }
                    // Written after each comparison; a code that no published balance covers gets
                    // no entry, unlike the paramedical path.
                    mappedArrayForBenefit.put(hsb.value, Pair(tooEarly, tooLate))
                }
            }
        }


    }
}
