/*
 * Reads options and flags from resources on every call; the external URL counts as present
 * whenever its string is not empty.
 */
package yg

import android.app.Application
import com.essentialgroom.R
import javax.inject.Inject

/** The app's configuration: options and feature flags set in resources (res/values/config.xml). */
class ConfigurationRepository @Inject constructor(private val application: Application) {

    /**
     * Returns a new list on every call, in the order of the resource array.
     */
    fun getReadingModeOptions(): List<String> =
        application.resources.getStringArray(R.array.reading_mode_options).toList()

    fun hasExternalUrl() = application.getString(R.string.external_url).isNotEmpty()

    fun isSharingEnabled() = application.resources.getBoolean(R.bool.sharing_enabled)

    fun isGoogleDirectBillingEnabled() = application.resources.getBoolean(R.bool.google_direct_billing_enabled)

    fun isTOCEnabled() = application.resources.getBoolean(R.bool.toc_enabled)
}
