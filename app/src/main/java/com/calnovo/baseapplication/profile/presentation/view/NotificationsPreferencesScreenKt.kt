/*
 * Draws the notification preferences page from a shared view model. The model supplies the loaded
 * preferences, the flags that pick which switches appear, the loading state and the snackbar host
 * state. Switch changes go straight back to model methods. The page itself keeps no state.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.essentialgroom.R
import com.calnovo.baseapplication.base.presentation.components.SnackbarHostWithWindowSize
import com.calnovo.baseapplication.profile.presentation.components.LoadingDialog
import com.calnovo.baseapplication.profile.presentation.components.PreferenceHeader
import com.calnovo.baseapplication.profile.presentation.components.SwitchPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.NotificationsPreferencesViewModel
import window.WindowSize

@Composable
internal fun NotificationsPreferencesScreen(windowSize: WindowSize) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so the same model
    // survives recomposition.
    val model: NotificationsPreferencesViewModel = viewModel()

    Scaffold(
        scaffoldState = rememberScaffoldState(snackbarHostState = model.snackbarState),
        snackbarHost = { state -> SnackbarHostWithWindowSize(state, windowSize) },
    ) {
        model.apply {
            // While the preferences are null, no header or switches are drawn, and only the
            // loading dialog can show.
            notificationPreferences?.let { preferences ->
                Column {
                    PreferenceHeader(
                        title = stringResource(id = R.string.profile_preferences_notifications)
                    )
                    // The switch's checked state comes from the loaded preferences, and each
                    // toggle is handed to the model rather than changed here.
                    if (showDeliveryEmailNotification) {
                        SwitchPreferenceItemRow(
                            title = stringResource(id = R.string.profile_preferences_notifications_new_issue_title),
                            description = stringResource(id = R.string.profile_preferences_notifications_new_issue_description),
                            isChecked = preferences.allowDeliveryNotification,
                            onCheckedChange = model::onDeliveryNotificationsChange
                        )
                    }
                    // This flag is checked separately from the delivery one, so the page can show
                    // both switches, one or neither under the header.
                    if (showMarketingEmailNotification) {
                        SwitchPreferenceItemRow(
                            title = stringResource(id = R.string.profile_preferences_notifications_marketing_title),
                            description = stringResource(id = R.string.profile_preferences_notifications_marketing_description),
                            isChecked = preferences.allowMarketingNotification,
                            onCheckedChange = model::onMarketingNotificationsChange
                        )
                    }
                }
            }
            // The loading check is made apart from the preferences check, and the dialog is drawn
            // after the column, so it can cover loaded content.
            if (isLoading()) {
                LoadingDialog()
            }
        }
    }
}
