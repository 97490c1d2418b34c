package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.runtime.Composable

object ProfileComposables {
    internal val `lambda-1`: @Composable () -> Unit = {
        ProfileScreen()
    }
}
