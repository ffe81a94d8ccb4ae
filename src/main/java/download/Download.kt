package download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

/**
 * Writes the drawable resource source (a wallpaper) into file. False when it cannot be read or
 * written.
 */
fun downloadFile(context: Context, file: File, source: Int): Boolean {
    return try {
        context.resources.openRawResource(source).use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        true
    } catch (e: IOException) {
        false
    } catch (e: Resources.NotFoundException) {
        false
    }
}

/**
 * Opens the share sheet for the image file. The authority must match the FileProvider in the
 * manifest; a null activity (a detached fragment's) shares nothing.
 */
fun Activity?.shareFile(file: File) {
    this ?: return
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startActivity(Intent.createChooser(intent, null))
}
