package extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import ui.AppTheme

/** A view for a fragment that shows [content] in the app's theme. */
fun Fragment.composeView(content: @Composable () -> Unit) = ComposeView(requireContext()).apply {
    setContent { AppTheme(content) }
}
