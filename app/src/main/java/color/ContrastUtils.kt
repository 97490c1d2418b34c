package color

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

object ContrastUtils {

    /** WCAG AA minimum contrast ratio for normal text. */
    private const val MIN_TEXT_CONTRAST = 4.5

    /** Whether white text on this opaque colour meets the WCAG contrast ratio for text. */
    fun isVisibleWithWhiteLabel(@ColorInt color: Int): Boolean =
        ColorUtils.calculateContrast(Color.WHITE, color) >= MIN_TEXT_CONTRAST
}
