/*
 * Wraps PreferencesScreen in a composable lambda usable as screen content.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.runtime.Composable

object PreferencesComposables {
    internal val screen: @Composable () -> Unit = {
        PreferencesScreen()
    }
}
