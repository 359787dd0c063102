/*
 * Unlike VisionClaimServiceResponse, service types here are plain strings with no SerializedName
 * annotations.
 */
package com.teldelor.mobile.gb.services.model

data class BaseServiceTypesResponse(
    val messages : List<String>,
    val serviceTypes:List<String>
)
