// Stand-in for a file-download library (PRDownloader-like): downloads a URL into dirPath/fileName
// with an HTTP GET on a background thread and reports the result on the main thread.
package downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

object Downloader {
    fun download(url: String, dirPath: String, fileName: String): DownloadRequestBuilder =
        DownloadRequestBuilder(url, dirPath, fileName)
}

class DownloadRequestBuilder(private val url: String, private val dirPath: String, private val fileName: String) {
    fun build(): DownloadRequest = DownloadRequest(url, dirPath, fileName)
}

class DownloadRequest(private val url: String, private val dirPath: String, private val fileName: String) {
    /** Starts the download and returns its id. */
    fun start(listener: OnDownloadListener): Int {
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    val code = connection.responseCode
                    if (code !in 200..299) {
                        val error = DownloadError(true, false, "HTTP $code ${connection.responseMessage}")
                        mainHandler.post { listener.onError(error) }
                        return@Thread
                    }
                    val file = File(dirPath, fileName)
                    file.parentFile?.mkdirs()
                    connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                mainHandler.post { listener.onDownloadComplete() }
            } catch (e: IOException) {
                mainHandler.post { listener.onError(DownloadError(false, true, null)) }
            }
        }.start()
        // Ids count up from 1 for each call in the process, so starting the same URL, folder and
        // file name again gives a new id, whereas PRDownloader derives the id from those three
        // values.
        return nextId.incrementAndGet()
    }

    private companion object {
        val nextId = AtomicInteger()
    }
}

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: DownloadError)
}

class DownloadError(val isServerError: Boolean, val isConnectionError: Boolean, val serverErrorMessage: String?)
