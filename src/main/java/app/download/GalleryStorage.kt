package app.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import app.R
import java.io.File
import java.io.IOException

object GalleryStorage {
    fun getImageFile(context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        return File(dir, "IMG_${System.currentTimeMillis()}.png")
    }

    /**
     * Copies the file into the gallery: through MediaStore from Android 10, which needs no storage
     * permission, into the public Pictures folder before. The callback runs on the main thread
     * because callers save on a background thread and show UI in it.
     */
    fun saveBitmapInExternalStorage(context: Context, name: String, file: File, callback: (Boolean) -> Unit): Uri? {
        val uri = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                insertIntoMediaStore(context, name, file)
            } else {
                copyToPublicPictures(name, file)
            }
        } catch (e: IOException) {
            null
        }
        Handler(Looper.getMainLooper()).post { callback(uri != null) }
        return uri
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun insertIntoMediaStore(context: Context, name: String, file: File): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.app_name))
            // Pending hides the entry from other apps until the bytes are written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { output -> file.inputStream().use { it.copyTo(output) } } ?: return null
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return uri
    }

    private fun copyToPublicPictures(name: String, file: File): Uri {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val target = file.copyTo(File(dir, name), overwrite = true)
        return Uri.fromFile(target)
    }
}
