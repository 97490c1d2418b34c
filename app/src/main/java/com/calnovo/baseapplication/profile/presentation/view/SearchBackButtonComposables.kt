/*
 * Provides a back arrow icon for search whose content description comes from the SDK's string
 * resources, so accessibility services announce it instead of skipping it.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calnovo.sdk.R

object SearchBackButtonComposables {
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = stringResource(R.string.a11y_back_button_search)
        )
    }
}
