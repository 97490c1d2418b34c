/*
 * Hosts the notification preferences screen in a Hilt-injected fragment by returning a Compose
 * view that draws the screen with the current window size, which it passes down for sizing
 * snackbars.
 */
package com.calnovo.baseapplication.profile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.composeView
import window.WindowSize

@AndroidEntryPoint(Fragment::class)
class NotificationsPreferencesFragment : Hilt_NotificationsPreferencesFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView {
        NotificationsPreferencesScreen(WindowSize.current)
    }
}
