package util

import android.view.View

object ViewUtils {
    private const val GHOST_ALPHA = 0.3f

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }

    /** Shows the view faded, as a placeholder while its content loads. */
    fun showGhost(view: View) {
        view.alpha = GHOST_ALPHA
        view.visibility = View.VISIBLE
    }
}
