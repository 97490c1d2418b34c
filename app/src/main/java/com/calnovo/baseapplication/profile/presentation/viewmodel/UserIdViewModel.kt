/*
 * Exposes the id from the interactor's user information as a Compose string state, loaded once
 * during construction right after the screen-view analytics event is sent.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.calnovo.baseapplication.profile.domain.SettingsInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mg.UserIdAnalytics

@HiltViewModel
class UserIdViewModel @Inject constructor(
    private val settingsInteractor: SettingsInteractor,
    analytics: UserIdAnalytics,
) : ViewModel() {
    /**
     * Empty only until init calls loadUserID, which sets it synchronously during construction.
     */
    var userId by mutableStateOf("")
        private set

    init {
        analytics.trackUserIdScreen()
        loadUserID()
    }

    private fun loadUserID() {
        // Read only once, so a later change to the user information is not reflected until a new
        // view model is created.
        userId = settingsInteractor.getUserInformation().id.toString()
    }
}
