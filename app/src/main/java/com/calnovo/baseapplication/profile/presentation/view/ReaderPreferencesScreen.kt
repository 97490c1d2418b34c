/*
 * Renders the reader section of the preferences as a header followed by a thumbnail-navigation
 * switch and a reading-mode dropdown. Each control shows the current value from
 * ReaderPreferencesViewModel and forwards user changes to its handlers.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.essentialgroom.R
import com.calnovo.baseapplication.profile.presentation.components.DropdownPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.components.PreferenceHeader
import com.calnovo.baseapplication.profile.presentation.components.SwitchPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.ReaderPreferencesViewModel

@Composable
internal fun ReaderPreferencesScreen() {
    // The view model is fetched inside the function rather than taken as a parameter, so callers
    // cannot supply their own; it is scoped to the nearest ViewModelStoreOwner.
    val viewModel: ReaderPreferencesViewModel = viewModel()
    Column {
        PreferenceHeader(title = stringResource(R.string.profile_preferences_reader))
        // The checked state is read from the view model, so a toggle shows only after
        // onThumbnailNavigationChange updates thumbnailNavigation.
        SwitchPreferenceItemRow(
            title = stringResource(R.string.profile_preferences_reader_thumbnail_title),
            description = stringResource(R.string.profile_preferences_peader_thumbnail_description),
            isChecked = viewModel.thumbnailNavigation,
            onCheckedChange = viewModel::onThumbnailNavigationChange)
        // Options and the current selection both come from the view model; a choice is reported
        // through onReadModeOptionSelected.
        DropdownPreferenceItemRow(
            title = stringResource(R.string.profile_preferences_reader_reading_mode_title),
            description = stringResource(R.string.profile_preferences_reader_reading_mode_description),
            items = viewModel.readModeOptions,
            selectedOption = viewModel.readMode,
            onOptionSelected = viewModel::onReadModeOptionSelected)
    }
}
