/*
 * Loads the preferences at creation and saves each toggle through the same call helper. The helper
 * sets loading while a request runs and then shows whatever preferences the service returns. A
 * toggle copies the current preferences, so it depends on a finished load. Before that, the null
 * check fails inside the request and the error snackbar appears.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnovo.baseapplication.profile.domain.NotificationPreferences
import com.calnovo.baseapplication.profile.domain.SettingsInteractor
import com.essentialgroom.R
import dagger.hilt.android.lifecycle.HiltViewModel
import fi.NewsstandsService
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The signed-in user's notification preferences, loaded from and saved to the newsstand API. */
@HiltViewModel
class NotificationsPreferencesViewModel @Inject constructor(
    private val application: Application,
    settingsInteractor: SettingsInteractor,
    private val service: NewsstandsService,
) : ViewModel() {
    /**
     * Owned here so that messages survive recomposition; the screen hosts it.
     */
    val snackbarState = SnackbarHostState()
    var notificationPreferences by mutableStateOf<NotificationPreferences?>(null)
        private set
    val showDeliveryEmailNotification = application.resources.getBoolean(R.bool.show_delivery_email_notification)
    val showMarketingEmailNotification = application.resources.getBoolean(R.bool.show_marketing_email_notification)
    private var loading by mutableStateOf(false)
    /**
     * Read once at creation, and every request uses this id.
     */
    private val userId = settingsInteractor.getUserInformation().id

    init {
        call { service.getNotificationPreferences(userId) }
    }

    /**
     * Exposed as a function, so only this class changes the flag.
     */
    fun isLoading() = loading

    fun onDeliveryNotificationsChange(value: Boolean) = call {
        // The second argument copies the loaded preferences with only this flag changed. The
        // screen updates only when the service answers, not as the user taps.
        service.saveNotificationPreferences(userId, notificationPreferences!!.copy(allowDeliveryNotification = value))
    }

    fun onMarketingNotificationsChange(value: Boolean) = call {
        service.saveNotificationPreferences(userId, notificationPreferences!!.copy(allowMarketingNotification = value))
    }

    /** Shows the preferences the API answers with; on failure they stay as they were. */
    private fun call(request: suspend () -> NotificationPreferences) {
        viewModelScope.launch {
            loading = true
            try {
                notificationPreferences = request()
            } catch (e: Exception) {
                // Launched separately because showSnackbar suspends until the message is
                // dismissed, which would keep loading true until then.
                launch { snackbarState.showSnackbar(application.getString(R.string.unexpected_error)) }
            }
            // Reached after success and after a caught failure alike, because the catch doesn't
            // rethrow.
            loading = false
        }
    }
}
