/*
 * Queues background encoding of a claim attachment unless the same attachment is already in the
 * claim session. addAttachment identifies the attachment by name, path and gallery flag and checks
 * it against the session's list. Gallery picks and useUri read the path string as a Uri, and
 * useFilePath passes it as a plain path. encodeFileBase64 packs these values into WorkManager
 * input Data and returns a tagged one-time request for EncodeImageWorker, which addAttachment
 * enqueues on its own.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels


import android.net.Uri
import androidx.core.net.toUri
import app.core.ClaimSession
import app.core.SurveyApplication
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.teldelor.mobile.gb.submitclaim.workers.EncodeImageWorker
import java.util.Collections

object ProcessAttachmentSelection {

    /**
     * fromGallery takes precedence over both flags, and useFilePath over useUri. When all three
     * are false, nothing is queued. reduce reaches the worker only in the gallery branch.
     */
    fun addAttachment(
        fileName: String, filePath: String, fromGallery: Boolean = false,
        useFilePath: Boolean = false, useUri: Boolean = false, reduce: Boolean = false, mimeType: String
    ) {
        // Triple compares by value, so the same name and path with a different fromGallery counts
        // as a new attachment.
        val attachment: Triple<String, String, Boolean> =
            Triple(fileName, filePath, fromGallery)

        // A null attachment list is treated as empty, so the first attachment is always queued.
        if (ClaimSession.getAttachmentsMutable().value == null ||
            !ClaimSession.getAttachmentsMutable().value!!.contains(attachment)
        ) {
            //If attachment is added from gallery
            if (fromGallery) {

                val bitmapReqWorker = encodeFileBase64(uri = filePath.toUri(), fileName = fileName, uiNames = attachment, reduce = reduce, mimeType = mimeType)
                // Each request runs alone in its own chain, with no work chained after it.
                val workers: MutableList<OneTimeWorkRequest> =
                    Collections.singletonList(bitmapReqWorker)
                WorkManager.getInstance(SurveyApplication.getAppContext()).beginWith(workers).enqueue()

            } else {
                if (useFilePath) {
                    val bitmapReqWorker = encodeFileBase64(filePath = filePath, fileName = fileName,uiNames = attachment, mimeType = mimeType)
                    val workers: MutableList<OneTimeWorkRequest> =
                        Collections.singletonList(bitmapReqWorker)
                    WorkManager.getInstance(SurveyApplication.getAppContext()).beginWith(workers).enqueue()
                } else if (useUri) {
                    val bitmapReqWorker = encodeFileBase64(uri = filePath.toUri(), fileName = fileName,uiNames = attachment, mimeType = mimeType)
                    val workers: MutableList<OneTimeWorkRequest> =
                        Collections.singletonList(bitmapReqWorker)
                    WorkManager.getInstance(SurveyApplication.getAppContext()).beginWith(workers).enqueue()
                }
            }

        }  // Attachment already added: nothing to do
        else if(ClaimSession.getAttachmentsMutable().value != null && ClaimSession.getAttachmentsMutable().value!!.contains(attachment)) {

        }
    }

    /**
     * Callers pass either filePath or uri. The other keeps its default: an empty path or a null
     * uri.
     */
    private fun encodeFileBase64(
        filePath: String = "",
        uri: Uri?= null,
        fileName: String,
        uiNames: Triple<String,String,Boolean>,
        reduce: Boolean = false,
        mimeType: String
    ): OneTimeWorkRequest {
        val fileRequestBuilder = OneTimeWorkRequest.Builder(EncodeImageWorker::class.java)
        val builder = Data.Builder()

        builder.put("FilePath", filePath)
        builder.put("FileName", fileName)
        builder.put("reduce",reduce)
        // The UI copies of name, path and gallery flag come from the triple, so the worker gets
        // the same values that addAttachment compared.
        builder.put("FromGallery",uiNames.third)
        builder.put("FileNameUI",uiNames.first)
        builder.put("FilePathUI",uiNames.second)
        builder.put("mimeType",mimeType)

        // PDFs put the uri under PdfUri and every other type under FileUri. When only filePath is
        // given, uri is null and Kotlin's toString stores the text "null".
        when(mimeType){
            "application/pdf" -> {
                builder.put("PdfUri", uri.toString())}
            else -> {
                builder.put("FileUri", uri.toString())
            }

        }

        val data: Data = builder.build()
        // Serializes the data, and WorkManager throws here when the data are larger than its input
        // size limit.
        Data.toByteArrayInternal(data)
        fileRequestBuilder.setInputData(data)
        // The shared "Work" tag lets other code observe or cancel all these requests together.
        fileRequestBuilder.addTag("Work")
        return fileRequestBuilder.build()
    }
}
