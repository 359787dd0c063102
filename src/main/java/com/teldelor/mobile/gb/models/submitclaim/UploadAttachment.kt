/*
 * Upload payload that pairs a file name with its attachment, held as a String.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class UploadAttachment(
    val fileName: String,
    val attachment: String
)
