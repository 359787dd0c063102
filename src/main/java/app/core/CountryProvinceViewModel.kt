/*
 * Holds the country and province lists as LiveData, along with the index of the selected entry in
 * each. Callers fill the lists, pick entries by code with selectCountry or selectProvince, and
 * read them back through the getters. A selection stores the position that indexOfFirst found. An
 * unknown code therefore yields -1 and an unset list yields null, and both make the getters return
 * null. Descriptions are looked up by code against whatever list is current.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.teldelor.mobile.grs.domain.CountryInfo
import com.teldelor.mobile.grs.domain.ProvinceInfo
import java.util.Arrays

class CountryProvinceViewModel : ViewModel() {
    val countries = MutableLiveData<List<CountryInfo>>()

    val provinces = MutableLiveData<List<ProvinceInfo>>()

    var selectedProvinceIndex = MutableLiveData<Int>()

    val selectedCountryIndex = MutableLiveData<Int?>()

    /**
     * Returns the longDescription of the first country whose code matches, or null when the list
     * is unset or no code matches.
     */
    fun getCountryDescription(code: String): String? {
        val items = countries.value ?: return null
        return items.firstOrNull { it.code == code }?.longDescription
    }

    fun getProvinceDescription(code: String): String? {
        val items = provinces.value ?: return null
        return items.firstOrNull { it.code == code }?.longDescription
    }

    fun getSelectedCountry(): CountryInfo? {
        val selectedIndex = selectedCountryIndex.value ?: return null
        // -1 is what selectCountry stores when indexOfFirst finds no country with the requested
        // code.
        if (selectedIndex == -1) return null
        val items = countries.value ?: return null
        return items[selectedIndex]
    }

    fun getSelectedProvince(): ProvinceInfo? {
        val selectedIndex = selectedProvinceIndex.value ?: return null
        if (selectedIndex == -1) return null
        val items = provinces.value ?: return null
        return items[selectedIndex]
    }

    init {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val regions: MutableSet<String?> = phoneUtil.supportedRegions
        // The sorted region codes are not used further
        val sortedEntries = regions.toTypedArray()
        if (sortedEntries.isNotEmpty()) {
            Arrays.sort(sortedEntries)
        }
    }

    fun selectCountry(countryCode: String) {
        // With countries [AA, BB], selecting BB stores 1 and selecting CC stores -1; the index
        // refers to the current list contents.
        selectedCountryIndex.value = countries.value?.indexOfFirst { it.code == countryCode }
    }

    fun selectProvince(provinceCode: String) {
        selectedProvinceIndex.value = provinces.value?.indexOfFirst { it.code == provinceCode }
    }
}
