/*
 * Immutable holder for an attachment's name, payload string and UI display fields.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class AttachmentBody(
    val fileName: String,
    val attachment: String,
    val fileNameUI: String,
    val filePathUI: String,
    val galleryUI: Boolean
)
