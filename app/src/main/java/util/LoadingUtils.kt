package util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/** A progress spinner over the activity's content. */
object LoadingUtils {
    private const val TAG = "loading"

    fun showLoading(activity: AppCompatActivity, show: Boolean) {
        if (!show) return hideLoading(activity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (content.findViewWithTag<View>(TAG) != null) return
        val size = ViewGroup.LayoutParams.WRAP_CONTENT
        content.addView(ProgressBar(activity).apply { tag = TAG }, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
    }

    fun hideLoading(activity: AppCompatActivity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.findViewWithTag<View>(TAG)?.let(content::removeView)
    }
}
