package app.core

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import java.io.File
import java.net.URLConnection

/**
 * A tapped attachment, fetched back from the server and saved (AttachmentDownloader), opens in the
 * viewer for its kind of file through the app's FileProvider, as a claim statement does.
 */
class DownloadedAttachmentObserver(private val activity: ClaimFormActivity) : Observer<ApiResult<Any>?> {
    override fun onChanged(value: ApiResult<Any>?) {
        val file = (value as? ApiResult.Success<*>)?.data as? File ?: return
        ClaimSession.clearDownloadResult()
        val target = Intent(Intent.ACTION_VIEW)
        target.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName + ".provider", file),
                URLConnection.guessContentTypeFromName(file.name))
        target.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        activity.startActivity(target)
    }
}
