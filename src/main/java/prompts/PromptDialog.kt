package prompts

import android.app.Activity
import android.app.AlertDialog
import app.R
import app.download.LinkHelper

/**
 * The rating prompt: rate opens the app's store page, later just closes the dialog.
 */
class PromptDialog(private val activity: Activity) {
    fun show(): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.prompt_title)
            .setMessage(R.string.prompt_message)
            .setPositiveButton(R.string.prompt_rate) { _, _ ->
                LinkHelper.open(activity, "https://play.google.com/store/apps/details?id=" + activity.packageName)
            }
            .setNegativeButton(R.string.prompt_later, null)
            .show()
}
