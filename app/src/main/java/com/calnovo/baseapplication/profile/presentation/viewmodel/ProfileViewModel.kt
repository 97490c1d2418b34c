/*
 * Holds the profile menu as Compose state and rebuilds it in refresh from the signed-in user and
 * the chosen newsstand. refresh runs at creation and again each time the fragment gets a result.
 * Click handlers only build intents: bare actions, ProfileActivity screens from
 * navigator.screenIntent, or the migration info activity. Each goes through open() into the
 * channel.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import analytics.AnalyticsTracker
import android.app.Application
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.calnovo.baseapplication.profile.domain.SettingsInteractor
import com.calnovo.baseapplication.profile.navigator.SettingsNavigator
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.baseapplication.purchases.presentation.activity.GiapMigrationInfoActivity
import com.essentialgroom.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import javax.inject.Inject

/**
 * The profile menu. Each row's destination is sent to [navigation]; the fragment opens it and
 * refreshes the menu when it returns.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val application: Application,
    private val settingsInteractor: SettingsInteractor,
    private val navigator: SettingsNavigator,
) : ViewModel() {
    /**
     * Unlimited, so trySend never fails for lack of room. Intents sent while no view is collecting
     * wait and are delivered in order later.
     */
    val navigation = Channel<Intent>(Channel.UNLIMITED)

    /** Payments moved to Google: the payment row explains it instead of listing payments. */
    val showGiapMigrationInfo = application.resources.getBoolean(R.bool.show_giap_migration_info)
    /**
     * Read once from resources; refresh doesn't change it.
     */
    val showNewsstandSelector = application.resources.getBoolean(R.bool.show_newsstand_selector)
    var accountTitle by mutableStateOf("")
        private set
    var showPaymentSummary by mutableStateOf(false)
        private set
    var showFavorites by mutableStateOf(false)
        private set
    var newsstandName by mutableStateOf<String?>(null)
        private set
    var newsstandIcon by mutableStateOf<String?>(null)
        private set

    init {
        // Runs in init, so the state is filled before the first composition.
        refresh()
    }

    fun refresh() {
        val user = settingsInteractor.getSignedInUser()
        // Signed out: the sign-in label shows, and showPaymentSummary and showFavorites are both
        // false.
        accountTitle = user?.name ?: application.getString(R.string.sign_in_button)
        // When migration info is on, the payment summary stays hidden even for a signed-in user.
        showPaymentSummary = user != null && !showGiapMigrationInfo
        showFavorites = user != null
        val newsstand = settingsInteractor.getNewsstand()
        // With no newsstand chosen, both name and icon become null.
        newsstandName = newsstand?.name
        newsstandIcon = newsstand?.icon
    }

    /**
     * Checks the user at click time rather than relying on the last refresh.
     */
    fun onAccountClick() = open(
        if (settingsInteractor.getSignedInUser() == null) Intent(SettingsNavigator.ACTION_SIGN_IN)
        else navigator.screenIntent(ProfileActivity.USER_ID)
    )

    fun onGiapMigrationClick() = open(GiapMigrationInfoActivity.getCallingIntent(application))

    fun onPaymentSummaryClick() = open(Intent(SettingsNavigator.ACTION_PAYMENT_SUMMARY))

    fun onFavoritesClick() = open(Intent(SettingsNavigator.ACTION_FAVORITES))

    fun onPreferencesClick() = open(navigator.screenIntent(ProfileActivity.PREFERENCES))

    fun onSupportClick() = open(navigator.screenIntent(ProfileActivity.SUPPORT))

    fun onAboutClick() = open(navigator.screenIntent(ProfileActivity.LICENSES))

    fun onNewsstandSelectorClick() = open(navigator.screenIntent(ProfileActivity.NEWSSTANDS))

    /**
     * Called from onResume, so it is tracked on every return to the screen.
     */
    fun trackProfileScreen() =
        AnalyticsTracker.trackScreen(application.getString(R.string.an_more), application.getString(R.string.an_profile))

    private fun open(intent: Intent) {
        navigation.trySend(intent)
    }
}
