/*
 * Carries message strings alongside CoveredPersons entries, and both lists are declared non-null.
 */
package com.teldelor.mobile.gb.services.model

data class BaseCoveredPersonsResponse(
    val messages : List<String>,
    val coveredPersons : List<CoveredPersons>
)
