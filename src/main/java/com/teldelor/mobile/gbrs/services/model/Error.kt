/*
 * Namespaces a response model that carries only a return code.
 */
package com.teldelor.mobile.gbrs.services.model

object Error {

    data class response(
        val returnCode: String
    )

}
