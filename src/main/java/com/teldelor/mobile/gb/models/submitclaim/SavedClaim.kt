/*
 * Holds the entries of a claim being filled in as mutable fields with blank defaults, and reports
 * whether the claim-specific entries are still at those defaults.
 */
package com.teldelor.mobile.gb.models.submitclaim

import com.teldelor.mobile.gb.services.model.CoveredPersons

/**
 * Every property has a default, so a no-argument instance is blank, and each instance gets its own
 * new expenses list. Being a data class, equality and copy cover all these properties.
 */
data class SavedClaim(
        var userContract: String = "",
        var userCertificate: String = "",
        var memberName: String = "",
        var coveredPerson: CoveredPersons? = null,
        var otherCoverage: String = "",
        var otherCoverageQuestion: Boolean = false,
        var otherCoverage3rdQuestion: Boolean = false,
        var serviceCode: String = "",
        var providerLongDescription: String = "",
        var paramedicalService: String = "",
        var providerName: String = "",
        var expenses: ArrayList<Expense> = arrayListOf(),
        var expenseCode: String = "",
        var doctorReferel: Boolean = false,
        var confirmDate: Boolean = false,
        var paymeWith: String = "",
        var contract: String = "",
        var certificat: String = "",
        var type: ClaimTypes = ClaimTypes.NONE,
        var isWatchList: Boolean = false,
        var attachmentRequired: Boolean = false,
        var provider: Provider? = null,
        var cob: Boolean = false,
        var cobOnly: Boolean = false
) {
        fun isEmpty(): Boolean {
                // The expenses list is compared by contents, so any empty list counts as blank.
                // The user and member fields, coveredPerson, providerLongDescription, cob and
                // cobOnly are not checked, so a claim with only memberName set still returns true.
                return (otherCoverage.equals("") && otherCoverageQuestion == false && otherCoverage3rdQuestion == false && serviceCode.equals("") && paramedicalService.equals("") && providerName.equals("") && expenses == arrayListOf<Expense>() && expenseCode.equals("") && doctorReferel == false && confirmDate == false && paymeWith.equals("") && contract.equals("") && certificat.equals("") && type == ClaimTypes.NONE && isWatchList == false && attachmentRequired == false && provider == null)
        }

}
