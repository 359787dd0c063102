package app.core

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import java.io.File
import java.net.URLConnection

/**
 * A tapped attachment, fetched back from the server and saved (AttachmentDownloader), opens in the
 * viewer for its kind of file, as a claim statement does.
 */
class DownloadedAttachmentObserver(private val activity: ClaimFormActivity) : Observer<ApiResult<Any>?> {
    override fun onChanged(value: ApiResult<Any>?) {
        val file = (value as? ApiResult.Success<*>)?.data as? File ?: return
        ClaimSession.clearDownloadResult()
        val target = Intent(Intent.ACTION_VIEW)
        target.setDataAndType(Uri.fromFile(file), URLConnection.guessContentTypeFromName(file.name))
        target.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(target)
    }
}
