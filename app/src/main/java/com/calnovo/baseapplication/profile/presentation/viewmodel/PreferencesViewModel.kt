/*
 * Backs the preferences menu: each click asks SettingsNavigator to open either another
 * ProfileActivity screen, by its key, or an intent named only by its action.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.calnovo.baseapplication.profile.domain.SettingsInteractor
import com.calnovo.baseapplication.profile.navigator.SettingsNavigator
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.essentialgroom.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds no changing state: showNotifications is fixed at creation, so signing in or out shows only
 * after a new model is created.
 */
@HiltViewModel
class PreferencesViewModel @Inject constructor(
    application: Application,
    settingsInteractor: SettingsInteractor,
    private val navigator: SettingsNavigator,
) : ViewModel() {
    /** Notification preferences are kept per account, so they need a signed-in user. */
    val showNotifications = application.resources.getBoolean(R.bool.show_notification_preferences) &&
        settingsInteractor.getSignedInUser() != null

    fun onLibraryClick() = navigator.navigateToScreen(ProfileActivity.LIBRARY)

    /**
     * The only target here given as a bare action intent rather than a ProfileActivity screen key.
     */
    fun onDownloadOptionsClick() = navigator.start(Intent(SettingsNavigator.ACTION_DOWNLOAD_OPTIONS))

    fun onReaderClick() = navigator.navigateToScreen(ProfileActivity.READER)

    fun onNotificationsClick() = navigator.navigateToScreen(ProfileActivity.NOTIFICATIONS)
}
