/*
 * Builds URIs from string resources and opens them with ACTION_VIEW from the application context.
 */
package com.calnovo.baseapplication.webview.navigator

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.essentialgroom.R
import javax.inject.Inject

/** Opens web pages (the contact-us page, the external site) in the browser. */
class WebViewNavigator @Inject constructor(private val application: Application) {
    fun navigateToContactUsUrl(queryParams: Map<String, String>) {
        val uri = Uri.parse(application.getString(R.string.contact_us_url)).buildUpon()
        // Each entry becomes one encoded query parameter, so a map of "a" to "b" adds a=b after
        // any query the resource URL already has.
        queryParams.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        open(uri.build())
    }

    fun navigateToExternalUrl() = open(Uri.parse(application.getString(R.string.external_url)))

    /**
     * NEW_TASK is needed because the start comes from the application context, not an activity.
     */
    private fun open(uri: Uri) =
        application.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
