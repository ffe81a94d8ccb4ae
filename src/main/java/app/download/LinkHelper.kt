/*
 * Opens a URL in whichever app handles ACTION_VIEW for it, and shows a short toast instead when no
 * installed app can.
 */
package app.download

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.R

object LinkHelper {
    fun open(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // With no app to handle the link, startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, R.string.link_open_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
