/*
 * Immutable pairing of a list of message strings with a list of Questions entries.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class BaseQuestionnaire(
    val messages: List<String>,
    val questions: List<Questions>
)
