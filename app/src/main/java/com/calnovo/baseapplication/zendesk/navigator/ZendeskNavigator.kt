/*
 * Resolves resource ids into strings, a string array and a boolean, and packs the screen-specific
 * values into a settings map. It passes that map, with the URL, application id and OAuth id, to
 * ZendeskSupport.show, naming the screen with CONTACT_US or HELP. Both screens send the mapped
 * device metadata under "fields". Any id that doesn't exist throws Resources.NotFoundException
 * when it is resolved.
 */
package com.calnovo.baseapplication.zendesk.navigator

import android.app.Application
import com.calnovo.baseapplication.profile.domain.DeviceMetadata
import stubs.zendesk.ZendeskSupport
import wf.DeviceMetadataMapper
import javax.inject.Inject

/** Opens the Zendesk support screens with the account and settings named by resource id. */
class ZendeskNavigator @Inject constructor(
    private val application: Application,
    private val deviceMetadataMapper: DeviceMetadataMapper,
) {
    /**
     * The contact form gets only applicationName and fields in its settings.
     */
    fun navigateToContactUs(
        zendeskUrlResId: Int,
        zendeskApplicationNameResId: Int,
        zendeskApplicationIdResId: Int,
        zendeskOauthIdResId: Int,
        metadata: DeviceMetadata,
    ) = show(CONTACT_US, zendeskUrlResId, zendeskApplicationIdResId, zendeskOauthIdResId, mapOf(
        "applicationName" to application.getString(zendeskApplicationNameResId),
        "fields" to deviceMetadataMapper.mapDeviceMetadataToQueryParams(metadata),
    ))

    /**
     * Help also sends its label, the category names as a list, and whether the contact-us option
     * shows.
     */
    fun navigateToHelp(
        zendeskLabelResId: Int,
        zendeskUrlResId: Int,
        zendeskApplicationNameResId: Int,
        zendeskApplicationIdResId: Int,
        zendeskOauthIdResId: Int,
        zendeskStringArrayResId: Int,
        zendeskShowContactUsSelectorResId: Int,
        metadata: DeviceMetadata,
    ) = show(HELP, zendeskUrlResId, zendeskApplicationIdResId, zendeskOauthIdResId, mapOf(
        "label" to application.getString(zendeskLabelResId),
        "applicationName" to application.getString(zendeskApplicationNameResId),
        "categories" to application.resources.getStringArray(zendeskStringArrayResId).toList(),
        "showContactUs" to application.resources.getBoolean(zendeskShowContactUsSelectorResId),
        "fields" to deviceMetadataMapper.mapDeviceMetadataToQueryParams(metadata),
    ))

    /**
     * Resolves the three shared ids to strings in a fixed order. Swapping arguments here would
     * pass the wrong values without any error.
     */
    private fun show(screen: String, urlResId: Int, applicationIdResId: Int, oauthIdResId: Int, settings: Map<String, Any>) =
        ZendeskSupport.show(
            screen,
            application.getString(urlResId),
            application.getString(applicationIdResId),
            application.getString(oauthIdResId),
            settings,
        )

    companion object {
        // The screen names ZendeskSupport receives.
        const val CONTACT_US = "contact_us"
        const val HELP = "help"
    }
}
