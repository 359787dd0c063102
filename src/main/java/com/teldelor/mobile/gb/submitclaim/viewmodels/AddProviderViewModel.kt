/*
 * Holds the add-provider screen's choices and turns its form into a claim provider.
 * saveProviderDetail and saveProvinceDetail push the chosen provider-type index and the province
 * into LiveData that the screen reads through read-only getters. saveProvider reads none of that
 * state; it takes every value as a parameter, formats the phone and postal code, and stores the
 * built Provider in ClaimSession.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels

import androidx.lifecycle.ViewModel

import androidx.lifecycle.LiveData
import app.core.ClaimSession
import app.core.ContactFormatter
import androidx.lifecycle.MutableLiveData
import com.teldelor.mobile.gb.models.submitclaim.AddressDetail
import com.teldelor.mobile.gb.models.submitclaim.Provider

class AddProviderViewModel : ViewModel() {
    private val _selectedProvider = MutableLiveData<Int>()
    private val _selectedProvinceIndex = MutableLiveData<Int>()
    private val _selectedProvince = MutableLiveData<String>()

    val selectedProvince: LiveData<String>
        get() = _selectedProvince

    val selectedProvinceIndex: LiveData<Int>
        get() = _selectedProvinceIndex

    val selectedProvider: LiveData<Int>
        get() = _selectedProvider


    fun saveProviderDetail(providerIndex: Int) {
        _selectedProvider.value = providerIndex
    }

    /**
     * Value and index are set one after the other, so an observer of selectedProvince may run
     * before the new index is in place.
     */
    fun saveProvinceDetail(provinceValue: String, index: Int) {
        _selectedProvince.value = provinceValue
        _selectedProvinceIndex.value = index
    }

    fun saveProvider(
        selectedProvider: Int?, firstName: String, lastName: String, businessName: String,
        city: String, addressLine1: String, province: Pair<String,String>, postalCode: String, phoneNum: String
    ) {
        // formatPhoneNumber must return a non-null string of at least six characters, or the !! or
        // substring calls below throw.
        val phoneFormatted = ContactFormatter.formatPhoneNumber(phoneNum)
        //sanitize values on save of provider
        val providerPracticeName = if (selectedProvider!! != 0 && selectedProvider != 1) businessName else ""
        // selectedProvider must be non-null, or the !! above throws. The business name goes to
        // supplierName for any index except 0 and 1, and to companyName for any except 0 and 2. So
        // index 2 fills only supplierName, 1 only companyName, 0 neither and 3 both.
        val providerBusinessName = if (selectedProvider != 0 && selectedProvider != 2) businessName else ""

        // Only the second element of the province pair is used, here and in the Provider.
        val AddressDetail = AddressDetail("", "", "", province.second, city, ContactFormatter.formatPostalCode(postalCode), "-1", addressLine1, "", "")

        // The formatted phone is split into three parts: if it were 4165551234, they would be 416,
        // 555 and 1234.
        val DEFAULT = Provider(
            supplierName = providerPracticeName,
            firstName = firstName, lastName = lastName, addressLine1 = addressLine1,
            city = city, province = province.second, postalCode = ContactFormatter.formatPostalCode(postalCode),
            companyName = providerBusinessName,
            phoneNumberArea = phoneFormatted!!.substring(0, 3), phoneNumberPrefix = phoneFormatted.substring(3, 6),
            phoneNumberSuffix = phoneFormatted.substring(6),
            providerSystemId = "OCS", id = -1, addressDetail = AddressDetail,
        )

        // Each save puts this newly built Provider into ClaimSession.
        ClaimSession.setProvider(DEFAULT)
    }
}
