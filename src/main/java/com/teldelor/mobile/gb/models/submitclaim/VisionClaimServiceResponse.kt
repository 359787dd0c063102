/*
 * Gson maps the reply's "messages" and "serviceTypes" JSON keys onto these two lists.
 */
package com.teldelor.mobile.gb.models.submitclaim

import com.google.gson.annotations.SerializedName

data class VisionClaimServiceResponse(
    @SerializedName("messages")
    val messages: List<String>,
    @SerializedName("serviceTypes")
    val serviceTypes: List<ServiceTypes>
)
