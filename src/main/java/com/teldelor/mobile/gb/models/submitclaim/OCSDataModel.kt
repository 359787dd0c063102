/*
 * Carries an OCS claim number together with the message strings returned with it.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class OCSDataModel(
    val messages:List<String>,
    val ocsClaimNumber:String
)
