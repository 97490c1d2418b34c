/*
 * Builds a scrollable profile menu as a column of SettingsItemRow entries, each wired by method
 * reference to a ProfileViewModel click handler. Titles, visibility flags and newsstand details
 * are read from the view model each time the screen composes, so which rows appear follows its
 * state, and what a click does is left to the view model.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.essentialgroom.R
import com.calnovo.baseapplication.profile.presentation.components.SettingsItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.ProfileViewModel

/**
 * The default view model comes from viewModel(), scoped to the nearest ViewModelStoreOwner; a
 * caller or test can pass its own instance instead.
 */
@Composable
internal fun ProfileScreen(vm: ProfileViewModel = viewModel()) {
    // rememberScrollState keeps the scroll position across recompositions, so the menu does not
    // jump back to the top when view model state changes.
    Column(modifier = Modifier
        .verticalScroll(rememberScrollState())) {
        // Unlike the other rows, the account row takes its title from the view model rather than a
        // string resource.
        SettingsItemRow(
            title = vm.accountTitle,
            icon = R.drawable.ic_account,
            onItemClick = vm::onAccountClick)
        // Each optional row is composed only while its flag is true, so the rows below move up
        // when a flag is false.
        if (vm.showGiapMigrationInfo) {
            SettingsItemRow(
                title = stringResource(R.string.profile_paymentinformation),
                icon = R.drawable.ic_restore_purchases,
                onItemClick = vm::onGiapMigrationClick)
        }
        if (vm.showPaymentSummary) {
            SettingsItemRow(
                title = stringResource(R.string.profile_paymentinformation),
                icon = R.drawable.ic_subscriptions,
                onItemClick = vm::onPaymentSummaryClick)
        }
        if (vm.showFavorites) {
            SettingsItemRow(
                title = stringResource(R.string.profile_favorites),
                icon = R.drawable.ic_favorite,
                onItemClick = vm::onFavoritesClick)
        }
        SettingsItemRow(
            title = stringResource(R.string.profile_preferences),
            icon = R.drawable.ic_settings,
            onItemClick = vm::onPreferencesClick)
        SettingsItemRow(
            title = stringResource(R.string.profile_support),
            icon = R.drawable.ic_help,
            onItemClick = vm::onSupportClick)
        SettingsItemRow(
            title = stringResource(R.string.profile_about),
            icon = R.drawable.ic_info,
            onItemClick = vm::onAboutClick)

        // This row shows the newsstand name as its value and loads its icon from a URL instead of
        // a drawable; the circular clip and 20 dp size go in as this row's modifier argument.
        if (vm.showNewsstandSelector) {
            SettingsItemRow(modifier = Modifier
                .clip(CircleShape)
                .size(20.dp),
                title = stringResource(R.string.profile_store),
                value = vm.newsstandName,
                iconUrl = vm.newsstandIcon,
                onItemClick = vm::onNewsstandSelectorClick)
        }
    }
}
