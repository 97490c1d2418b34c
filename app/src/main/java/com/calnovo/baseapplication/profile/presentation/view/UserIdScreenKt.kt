/*
 * Shows the user's ID as the title of a single settings row inside a column, reading it from
 * UserIdViewModel.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calnovo.baseapplication.profile.presentation.components.SettingsItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.UserIdViewModel

@Composable
fun UserIdScreen() {
    // Scoped to the nearest ViewModelStoreOwner, so recompositions reuse the same view model
    // instance.
    val viewModel = viewModel<UserIdViewModel>()

    Column {
        SettingsItemRow(
            title = viewModel.userId
        )
    }
}
