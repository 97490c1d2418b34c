/*
 * Exposes the profile screen as a composable value for callers to host.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.runtime.Composable

object ProfileComposables {
    internal val screen: @Composable () -> Unit = {
        ProfileScreen()
    }
}
