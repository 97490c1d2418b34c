/*
 * Backs the support screen by sending each click to a navigator. The contact and FAQ actions first
 * load device metadata through SettingsInteractor with runTask, then choose a destination from a
 * resource flag, stored URLs and connectivity. Contact us uses Zendesk when
 * R.bool.zendesk_show_contact_us is true. Otherwise it opens a contact web page if a URL exists,
 * and falls back to an email. Connectivity failures appear as a snackbar through snackbarState,
 * which is exposed for a SnackbarHost to render.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.essentialgroom.R
import com.calnovo.baseapplication.base.presentation.presenter.runTask
import com.calnovo.baseapplication.profile.domain.SettingsInteractor
import com.calnovo.baseapplication.profile.navigator.SettingsNavigator
import com.calnovo.baseapplication.webview.navigator.WebViewNavigator
import com.calnovo.baseapplication.zendesk.navigator.ZendeskNavigator
import coroutines.CoroutineDispatchers
import re.ExternalLinksNavigator
import uf.SettingsAnalytics
import wf.DeviceMetadataMapper
import yg.ConfigurationRepository
import zg.ResourcesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SupportViewModel @Inject constructor(
    private val application: Application,
    private val configuration: ConfigurationRepository,
    private val resources: ResourcesRepository,
    private val settingsAnalytics: SettingsAnalytics,
    private val settingsInteractor: SettingsInteractor,
    private val settingsNavigator: SettingsNavigator,
    private val webViewNavigator: WebViewNavigator,
    private val externalLinksNavigator: ExternalLinksNavigator,
    private val zendeskNavigator: ZendeskNavigator,
    private val deviceMetadataMapper: DeviceMetadataMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
) : ViewModel() {
    /**
     * Created once per view model, so it outlives recompositions; showNetworkError is its only
     * writer.
     */
    val snackbarState = SnackbarHostState()

    init {
        // Runs once per view model instance, not on every recomposition.
        settingsAnalytics.trackSupportScreen()
    }

    fun hasExternalUrl() = configuration.hasExternalUrl()

    /**
     * Metadata is always loaded first, through runTask on coroutineDispatchers. Only the Zendesk
     * branch then checks connectivity before navigating.
     */
    fun onContactUsClick() {
        runTask(
            task = settingsInteractor::getDeviceMetadata,
            onSuccess = { metadata ->
                if (resources.getBoolean(R.bool.zendesk_show_contact_us)) {
                    // When offline, the user sees the network error snackbar instead of the
                    // Zendesk contact flow.
                    if (settingsInteractor.isConnectedToInternet()) {
                        zendeskNavigator.navigateToContactUs(
                            zendeskUrlResId = R.string.zendesk_url,
                            zendeskApplicationNameResId = R.string.application_name,
                            zendeskApplicationIdResId = R.string.zendesk_application_id,
                            zendeskOauthIdResId = R.string.zendesk_oauth_client_id,
                            metadata = metadata,
                        )
                    } else {
                        showNetworkError()
                    }
                } else {
                    if (settingsInteractor.hasContactUsUrl()) {
                        // Only the web-page route records a contact-us analytics event.
                        settingsAnalytics.trackContactUsClick()
                        // Device metadata is sent as query parameters on the contact URL.
                        webViewNavigator.navigateToContactUsUrl(
                            queryParams = deviceMetadataMapper.mapDeviceMetadataToQueryParams(metadata),
                        )
                    } else {
                        // With neither Zendesk nor a contact URL, the metadata is placed in the
                        // email subject.
                        externalLinksNavigator.navigateToContactUsEmail(
                            subject = deviceMetadataMapper.mapDeviceMetadataToEmailContent(metadata),
                        )
                    }
                }
            },
            dispatchers = coroutineDispatchers,
        )
    }

    fun onExternalUrlClick() {
        webViewNavigator.navigateToExternalUrl()
    }

    /**
     * FAQ always goes to Zendesk help, whatever the contact-us flag says. The flag is passed as a
     * resource id rather than as its value.
     */
    fun onFaqClick() {
        runTask(
            task = settingsInteractor::getDeviceMetadata,
            onSuccess = { metadata ->
                if (settingsInteractor.isConnectedToInternet()) {
                    zendeskNavigator.navigateToHelp(
                        zendeskLabelResId = R.string.zendesk_label,
                        zendeskUrlResId = R.string.zendesk_url,
                        zendeskApplicationNameResId = R.string.application_name,
                        zendeskApplicationIdResId = R.string.zendesk_application_id,
                        zendeskOauthIdResId = R.string.zendesk_oauth_client_id,
                        zendeskStringArrayResId = R.array.zendesk_category_list,
                        zendeskShowContactUsSelectorResId = R.bool.zendesk_show_contact_us,
                        metadata = metadata,
                    )
                } else {
                    showNetworkError()
                }
            },
            dispatchers = coroutineDispatchers,
        )
    }

    fun onHowToNavigateClick() = settingsNavigator.navigateToHowToNavigate()

    /**
     * showSnackbar suspends until the snackbar is dismissed, so it is launched in viewModelScope.
     * That scope cancels it when the view model is cleared.
     */
    fun showNetworkError() {
        viewModelScope.launch {
            snackbarState.showSnackbar(application.getString(R.string.network_error))
        }
    }
}
