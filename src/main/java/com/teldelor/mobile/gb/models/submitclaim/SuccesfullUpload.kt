/*
 * Result of one upload: the attachment id, the ocsNumber and the file name.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class SuccesfullUpload(
    val attachmentId: Int,
    val ocsNumber: String,
    val fileName: String
)
