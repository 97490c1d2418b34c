package com.calnovo.baseapplication.base.presentation.components

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import window.WindowSize

/** A snackbar host that keeps snackbars to a readable width on wider windows. */
@Composable
fun SnackbarHostWithWindowSize(state: SnackbarHostState, windowSize: WindowSize) {
    SnackbarHost(state, if (windowSize == WindowSize.COMPACT) Modifier else Modifier.widthIn(max = 600.dp))
}
