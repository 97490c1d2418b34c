/*
 * Builds three screens out of SettingsItemRow. The support menu forwards row clicks to
 * SupportViewModel and shows that model's snackbars. The newsstand list only reports back presses
 * and selections through callbacks. The licenses list scrolls.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calnovo.baseapplication.base.presentation.components.SnackbarHostWithWindowSize
import com.calnovo.baseapplication.profile.domain.Newsstand
import com.calnovo.baseapplication.profile.presentation.components.SettingsItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.SupportViewModel
import com.essentialgroom.R
import license.ThirdPartyLicense
import window.WindowSize

@Composable
internal fun SupportScreen(windowSize: WindowSize) {
    // viewModel() returns the same instance from the hosting owner on every recomposition, so the
    // model's state outlives each redraw.
    val model: SupportViewModel = viewModel()
    // The scaffold uses the model's own SnackbarHostState, so messages the model posts appear
    // here.
    Scaffold(
        scaffoldState = rememberScaffoldState(snackbarHostState = model.snackbarState),
        snackbarHost = { state -> SnackbarHostWithWindowSize(state, windowSize) },
    ) {
        Column {
            SettingsItemRow(title = stringResource(R.string.profile_support_contact_us), onItemClick = model::onContactUsClick)
            SettingsItemRow(title = stringResource(R.string.profile_support_faq), onItemClick = model::onFaqClick)
            SettingsItemRow(
                title = stringResource(R.string.profile_support_how_to_navigate),
                onItemClick = { model.onHowToNavigateClick() }
            )
            // The website row appears only when the model reports an external URL.
            if (model.hasExternalUrl()) {
                SettingsItemRow(title = stringResource(R.string.profile_support_website), onItemClick = model::onExternalUrlClick)
            }
        }
    }
}

/**
 * Holds no state. The arrow calls onBack, and each row calls onSelect with its own newsstand.
 */
@Composable
internal fun NewsstandsScreen(newsstands: List<Newsstand>, onBack: () -> Unit, onSelect: (Newsstand) -> Unit) {
    Column {
        TopAppBar(
            title = InternationalStoresComposables.toolbarTitle,
            navigationIcon = { IconButton(onClick = onBack, content = InternationalStoresComposables.backArrowIcon) }
        )
        // One row per newsstand, in list order. An empty list leaves only the app bar.
        newsstands.forEach { SettingsItemRow(title = it.name, onItemClick = { onSelect(it) }) }
    }
}

@Composable
internal fun LicensesScreen(licenses: List<ThirdPartyLicense>) {
    // Column doesn't scroll by itself, and every license row is composed at once, however long the
    // list is.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // The library name is the title and its license text is the value.
        licenses.forEach { SettingsItemRow(title = it.name, value = it.license) }
    }
}
