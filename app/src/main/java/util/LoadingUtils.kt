/*
 * Tracks one dialog per activity and does not open another while it is still showing; the weak
 * keys let a finished activity be collected even if its dialog was never hidden.
 */
package util

import android.app.Dialog
import android.content.DialogInterface
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import java.util.WeakHashMap

/** A progress spinner in a dialog over the activity, which Back cancels. */
object LoadingUtils {
    private val dialogs = WeakHashMap<AppCompatActivity, Dialog>()

    fun showLoading(activity: AppCompatActivity, show: Boolean, onCancel: DialogInterface.OnCancelListener? = null) {
        if (!show) return hideLoading(activity)
        // A second show call while a dialog is up keeps the first dialog and its cancel listener.
        if (dialogs[activity]?.isShowing == true) return
        dialogs[activity] = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setOnCancelListener(onCancel)
            show()
        }
    }

    fun hideLoading(activity: AppCompatActivity) {
        dialogs.remove(activity)?.dismiss()
    }
}
