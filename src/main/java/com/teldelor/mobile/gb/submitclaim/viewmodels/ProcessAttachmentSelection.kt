package com.teldelor.mobile.gb.submitclaim.viewmodels


import android.net.Uri
import androidx.core.net.toUri
import app.core.ClaimSession
import app.core.Record
import app.core.SurveyApplication
import app.core.WorkContext
import app.core.WorkRequestBuilder
import com.teldelor.mobile.gb.submitclaim.workers.EncodeImageWorker
import java.util.Collections

object ProcessAttachmentSelection {

    fun addAttachment(
        fileName: String, filePath: String, fromGallery: Boolean = false,
        useFilePath: Boolean = false, useUri: Boolean = false, reduce: Boolean = false, mimeType: String
    ) {
        // An attachment is identified by name, path and gallery flag together. The same file added
        // with a different flag counts as new.
        val attachment: Triple<String, String, Boolean> =
            Triple(fileName, filePath, fromGallery)

        // A null list is treated as empty, so the first attachment is always processed.
        if (ClaimSession.attachmentsMutable.value == null ||
            !ClaimSession.attachmentsMutable.value!!.contains(attachment)
        ) {
            //If attachment is added from gallery
            if (fromGallery) {

                val bitmapReqWorker = encodeFileBase64(uri = filePath.toUri(), fileName = fileName, uiNames = attachment, reduce = reduce, mimeType = mimeType)
                // Each attachment is enqueued as its own single-request batch.
                val workers: MutableList<WorkRequestBuilder> =
                    Collections.singletonList(bitmapReqWorker)
                WorkContext.getInstance(SurveyApplication.appContext).buildWithEntries(workers).enqueue()

            } else {
                // useFilePath wins over useUri. If neither is set, nothing is enqueued.
                if (useFilePath) {
                    val bitmapReqWorker = encodeFileBase64(filePath = filePath, fileName = fileName,uiNames = attachment, mimeType = mimeType)
                    val workers: MutableList<WorkRequestBuilder> =
                        Collections.singletonList(bitmapReqWorker)
                    WorkContext.getInstance(SurveyApplication.appContext).buildWithEntries(workers).enqueue()
                } else if (useUri) {
                    val bitmapReqWorker = encodeFileBase64(uri = filePath.toUri(), fileName = fileName,uiNames = attachment, mimeType = mimeType)
                    val workers: MutableList<WorkRequestBuilder> =
                        Collections.singletonList(bitmapReqWorker)
                    WorkContext.getInstance(SurveyApplication.appContext).buildWithEntries(workers).enqueue()
                }
            }

        }  // Attachment already added: nothing to do
        else if(ClaimSession.attachmentsMutable.value != null && ClaimSession.attachmentsMutable.value!!.contains(attachment)) {

        }
    }

    private fun encodeFileBase64(
        filePath: String = "",
        uri: Uri?= null,
        fileName: String,
        uiNames: Triple<String,String,Boolean>,
        reduce: Boolean = false,
        mimeType: String
    ): WorkRequestBuilder {
        val fileRequestBuilder = WorkRequestBuilder.Builder(EncodeImageWorker::class.java)
        val builder = Record.Builder()

        builder.putValue("FilePath", filePath)
        builder.putValue("FileName", fileName)
        builder.putValue("reduce",reduce)
        builder.putValue("FromGallery",uiNames.third)
        builder.putValue("FileNameUI",uiNames.first)
        builder.putValue("FilePathUI",uiNames.second)
        builder.putValue("mimeType",mimeType)

        // PDFs put the URI under "PdfUri" and all other types under "FileUri"; only one of these
        // keys is set. With no uri, the stored value is the text "null".
        when(mimeType){
            "application/pdf" -> {
                builder.putValue("PdfUri", uri.toString())}
            else -> {
                builder.putValue("FileUri", uri.toString())
            }

        }

        val data: Record = builder.build()
        // The record is validated before it becomes the request input.
        Record.validate(data)
        fileRequestBuilder.workSpec.input = data
        fileRequestBuilder.tags.add("Work")
        return fileRequestBuilder.build()
    }
}
