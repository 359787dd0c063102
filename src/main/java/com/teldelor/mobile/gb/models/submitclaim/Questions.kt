/*
 * Immutable record of one question's ordering, level, dependency, and its mandatory and attachment
 * flags.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class Questions(
    val code: String,
    val type: String,
    val mandatory: Boolean,
    val description: String,
    val order: Int,
    val level: String,
    val forceMandatoryAttachment: Boolean,
    val dependsOn: String
)
