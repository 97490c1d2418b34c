package window

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** Width class of the window, at the Material breakpoints (600 dp, 840 dp). */
enum class WindowSize {
    COMPACT, MEDIUM, EXPANDED;

    companion object {
        val current: WindowSize
            @Composable get() = LocalConfiguration.current.screenWidthDp.let {
                when {
                    it < 600 -> COMPACT
                    it < 840 -> MEDIUM
                    else -> EXPANDED
                }
            }
    }
}
