/*
 * Holds one stateless helper that builds and shows a confirm-exit AlertDialog on the given
 * activity; the caller keeps no reference to the dialog.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import app.R

object BackPressDialog {
    interface Callback {
        fun onBack()
    }

    /**
     * Exit finishes the activity; stay calls callback.onBack().
     */
    fun show(activity: Activity, callback: Callback) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.back_dialog_title)
            .setMessage(R.string.back_dialog_message)
            .setPositiveButton(R.string.back_dialog_exit) { _, _ -> activity.finish() }
            .setNegativeButton(R.string.back_dialog_stay) { _, _ -> callback.onBack() }
            .show()
    }
}
