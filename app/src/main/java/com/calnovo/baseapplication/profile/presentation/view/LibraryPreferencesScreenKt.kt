/*
 * Builds the scrollable library preferences list from LibraryPreferencesViewModel. The list has a
 * header, a sync row that forwards clicks to the view model, an optional automatic-download
 * switch, and a dropdown for deleting downloads. Each row reads its current value from view model
 * properties and sends user changes back through view model methods. The view model holds the
 * state, and the screen only renders it.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.essentialgroom.R
import com.calnovo.baseapplication.profile.presentation.components.DropdownPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.components.PreferenceHeader
import com.calnovo.baseapplication.profile.presentation.components.PreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.components.SwitchPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.LibraryPreferencesViewModel

@Composable
fun LibraryPreferencesScreen() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model instead of creating a new one.
    val viewModel = viewModel<LibraryPreferencesViewModel>()

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        PreferenceHeader(title = stringResource(R.string.profile_preferences_library))
        PreferenceItemRow(
            title = stringResource(R.string.profile_preferences_library_sync_title),
            description = stringResource(R.string.profile_preferences_library_sync_description),
            onClick = viewModel::onLibrarySyncClick
        )
        // The switch row is only composed when showAutoDownload is true; otherwise the list goes
        // straight from the sync row to the dropdown.
        if (viewModel.showAutoDownload) {
            SwitchPreferenceItemRow(
                title = stringResource(R.string.profile_preferences_library_autodownload_title),
                description = stringResource(R.string.profile_preferences_library_autodownload_description),
                isChecked = viewModel.automaticallyDownloadIssues,
                onCheckedChange = viewModel::onAutomaticDownloadIssuesChange
            )
        }
        // selectedOption keys the label shown for the current choice; picking an option goes through
        // onAutoDeleteDownloadOptionSelected.
        DropdownPreferenceItemRow(
            title = stringResource(R.string.profile_preferences_library_delete_downloads_title),
            description = stringResource(R.string.profile_preferences_library_delete_downloads_description),
            items = viewModel.autoDeleteDownloadsOptions,
            selectedOption = viewModel.autoDeleteDownloadsValue,
            onOptionSelected = viewModel::onAutoDeleteDownloadOptionSelected
        )
    }
}
