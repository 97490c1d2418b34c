/*
 * Reports the support screen, under the same section as the other settings screens, and reports
 * contact-us clicks as an event with no parameters.
 */
package uf

import analytics.AnalyticsTracker
import android.app.Application
import com.essentialgroom.R
import javax.inject.Inject

class SettingsAnalytics @Inject constructor(private val application: Application) {
    fun trackSupportScreen() =
        AnalyticsTracker.trackScreen(application.getString(R.string.an_more), application.getString(R.string.an_support))

    fun trackContactUsClick() = AnalyticsTracker.trackEvent(application.getString(R.string.an_contact_us), emptyMap())
}
