/*
 * Groups four required boolean flags, none of which is nullable or has a default.
 */
package com.teldelor.mobile.gb.models.submitclaim.reimbursement

data class ReimbursementOptions(
    val healthOrDental: Boolean,
    val hcsaCoverage: Boolean,
    val tsaCoverage: Boolean,
    val hcsaOnlyScenario: Boolean
)
