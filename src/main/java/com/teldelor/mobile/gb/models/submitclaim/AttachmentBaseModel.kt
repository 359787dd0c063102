/*
 * Pairs a list of message texts with an attachment response.
 */
package com.teldelor.mobile.gb.models.submitclaim

data class AttachmentBaseModel(

	val messages: List<String>,

	val attachmentResponse: AttachmentResponse
)
