package ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.essentialgroom.R

/** The app's Material theme, in its primary colour. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = lightColors(primary = colorResource(R.color.primaryColor)), content = content)
}

/** Text styles the Material typography has no slot for. */
object AppTheme {
    val typography = AppTypography()
}

class AppTypography(val toolbarTitle: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium))
