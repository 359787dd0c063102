/*
 * Immutable data class holding an attachment's identifiers, size in kilobytes, creation date, and
 * integer compression and virus-scan states.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class AttachmentResponse(
    val attachmentId: Int,
    val referenceNumber: Int,
    val stepNumber: String,
    val formElementId: String,
    val fileName: String,
    val fileSizeInKb: Int,
    val dateCreated: String,
    val compressionState: Int,
    val virusScanState: Int,
    val formStepRowVersion: String
)
