/*
 * Lists the profile preference sections as clickable rows, each passing its click to its own view
 * model method. The notifications row appears only when the model's showNotifications flag is
 * true.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.essentialgroom.R
import com.calnovo.baseapplication.profile.presentation.components.SettingsItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.PreferencesViewModel

@Composable
internal fun PreferencesScreen() {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so clicks reach
    // the same model across recompositions.
    val model: PreferencesViewModel = viewModel()

    Column {
        SettingsItemRow(
            title = stringResource(id = R.string.profile_preferences_library),
            onItemClick = model::onLibraryClick
        )
        SettingsItemRow(
            title = stringResource(id = R.string.profile_preferences_download),
            onItemClick = model::onDownloadOptionsClick
        )
        SettingsItemRow(
            title = stringResource(id = R.string.profile_preferences_reader),
            onItemClick = model::onReaderClick
        )
        // The first three rows are always shown. When the flag is false, the notifications row is
        // left out entirely rather than disabled.
        if (model.showNotifications) {
            SettingsItemRow(
                title = stringResource(id = R.string.profile_preferences_notifications),
                onItemClick = model::onNotificationsClick
            )
        }
    }
}
