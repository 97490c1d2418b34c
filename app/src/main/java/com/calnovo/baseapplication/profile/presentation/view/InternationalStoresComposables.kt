/*
 * Holds reusable composable slots for the international stores toolbar: a title taken from string
 * resources and styled with the theme's toolbar typography, and a back arrow icon.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.essentialgroom.R
import ui.AppTheme

internal object InternationalStoresComposables {
    internal val toolbarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.title_activity_international_stores),
            style = AppTheme.typography.toolbarTitle
        )
    }

    /**
     * A null content description marks the arrow as decorative, so accessibility services skip it.
     */
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
    }
}
