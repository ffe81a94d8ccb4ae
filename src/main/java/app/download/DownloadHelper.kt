/*
 * Downloads remote media either into the app's private files directory through Downloader or into
 * the public Downloads folder through the system DownloadManager. Private downloads go through
 * FileDownloadCallback, which turns completion into a full file path for a DownloadListener;
 * ImageSaveCallback then opens that file in a viewer, while shareGif hands it to shareFile.
 * DownloadManager downloads are tracked by id: a receiver registered right after enqueue waits for
 * the completion broadcast with that id, unregisters itself and passes the resulting Uri to the
 * caller's lambda. The save paths show a progress dialog that the callbacks dismiss.
 */
package app.download

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.R
import download.shareFile
import downloader.DownloadError
import downloader.Downloader
import downloader.OnDownloadListener
import java.io.File

object DownloadHelper {
    interface DownloadListener {
        fun onResult(result: DownloadError)
        fun onPathReady(path: String)
    }

    /**
     * Adapts Downloader's listener to DownloadListener, rebuilding the path the file was written
     * to, e.g. a filesDir path plus separator plus "shareGif.gif".
     */
    class FileDownloadCallback(
        private val dirPath: String,
        private val fileName: String,
        private val listener: DownloadListener
    ) : OnDownloadListener {
        override fun onError(error: DownloadError) = listener.onResult(error)
        override fun onDownloadComplete() =
            listener.onPathReady(dirPath + File.separator + fileName)
    }

    /**
     * Dismisses the progress dialog on both outcomes, so the dialog never outlives the download
     * result.
     */
    private class ImageSaveCallback(
        private val activity: Activity,
        private val dialog: AlertDialog
    ) : DownloadListener {
        override fun onResult(result: DownloadError) {
            Toast.makeText(activity, activity.getString(R.string.image_save_failed), Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
        override fun onPathReady(path: String) {
            // Failures from opening the viewer, such as FileProvider rejecting the path or no app
            // handling the intent, are caught so the dialog below is still dismissed.
            try {
                openInGallery(activity, path, "image/*")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.dismiss()
        }
    }

    /**
     * Listens for a single DownloadManager completion and then removes itself.
     */
    private class DownloadCompleteReceiver(
        private val downloadId: Long,
        private val manager: DownloadManager,
        private val callback: (Uri?) -> Unit
    ) : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent?) {
            // A null intent gives a null id and a missing extra gives -1, so neither can match a
            // real download; broadcasts for other downloads are ignored because their ids differ.
            val receivedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (receivedId != null && downloadId == receivedId) {
                val uri: Uri? = manager.getUriForDownloadedFile(receivedId)
                // Unregistering before the callback stops later completion broadcasts from
                // reaching this receiver again.
                ctx.unregisterReceiver(this)
                callback(uri)
            }
        }
    }

    /**
     * Same id matching as DownloadCompleteReceiver, registered without an export flag on versions
     * before TIRAMISU.
     */
    private class LegacyDownloadCompleteReceiver(
        private val downloadId: Long,
        private val manager: DownloadManager,
        private val callback: (Uri?) -> Unit
    ) : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent?) {
            val receivedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (receivedId != null && downloadId == receivedId) {
                val uri: Uri? = manager.getUriForDownloadedFile(receivedId)
                ctx.unregisterReceiver(this)
                callback(uri)
            }
        }
    }

    /**
     * The dialog is dismissed only while the activity is still alive, since its window may already
     * be gone by the time the download finishes.
     */
    private fun Activity.dismissIfActive(dialog: AlertDialog, uri: Uri?) {
        if (!isFinishing && !isDestroyed) dialog.dismiss()
    }

    /**
     * Saves to the public Downloads folder under baseName plus extension, e.g. "cat" and ".gif"
     * give "cat.gif", which is also the notification title.
     */
    private fun Context.enqueueDownload(
        url: String,
        baseName: String,
        extension: String,
        callback: (Uri?) -> Unit
    ) {
        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri).apply {
            // Wi-Fi or mobile data are allowed, but not while roaming.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setAllowedOverRoaming(false)
            setTitle(baseName + extension)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, baseName + extension)
        }
        // The id returned here is what the receiver compares against every
        // ACTION_DOWNLOAD_COMPLETE broadcast.
        val downloadId = manager.enqueue(request)
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From Android 13, context-registered receivers take an explicit export flag; exported
        // lets the system download service deliver its broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(DownloadCompleteReceiver(downloadId, manager, callback), filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(LegacyDownloadCompleteReceiver(downloadId, manager, callback), filter)
        }
    }

    private fun Context.downloadToFilesDir(
        url: String,
        fileName: String,
        listener: DownloadListener
    ) {
        val path = this.filesDir.absolutePath
        Downloader.download(url, path, fileName)
            .build()
            .start(FileDownloadCallback(path, fileName, listener))
    }

    /**
     * Every image save reuses the same temp file name in filesDir before it is opened with an
     * image MIME type.
     */
    fun saveImage(activity: Activity, originalUrl: String) {
        val layout = activity.layoutInflater.inflate(R.layout.progress_dialog, null)
        layout.findViewById<TextView>(R.id.message).text = activity.getString(R.string.saving_image_to_gallery)
        val dialog = AlertDialog.Builder(activity).setView(layout).create().apply { show() }
        val callback = ImageSaveCallback(activity, dialog)
        activity.downloadToFilesDir(originalUrl, "tempGifName.gif", callback)
    }

    /**
     * The dialog stays up until the DownloadManager completion broadcast for this download
     * arrives.
     */
    fun saveGif(activity: Activity, originalUrl: String, title: String) {
        val layout = activity.layoutInflater.inflate(R.layout.progress_dialog, null)
        layout.findViewById<TextView>(R.id.message).text = activity.getString(R.string.gif_download)
        val dialog = AlertDialog.Builder(activity).setView(layout).create().apply { show() }
        activity.enqueueDownload(originalUrl, title, ".gif") { uri -> activity.dismissIfActive(dialog, uri) }
    }

    /**
     * No dialog is shown here; a failure only shows a toast.
     */
    fun shareGif(activity: Activity, url: String) {
        // The share sheet needs a local file, so the gif is downloaded into filesDir first.
        activity.downloadToFilesDir(url, "shareGif.gif", object : DownloadListener {
            override fun onResult(result: DownloadError) {
                Toast.makeText(activity, activity.getString(R.string.image_save_failed), Toast.LENGTH_SHORT).show()
            }

            override fun onPathReady(path: String) = activity.shareFile(File(path))
        })
    }

    private fun openInGallery(activity: Activity, path: String, mime: String) {
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for the app, or this call throws.
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", File(path))
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mime)
            // Grants the viewing app read access to the content Uri, which it could not open
            // otherwise.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(intent)
    }
}
