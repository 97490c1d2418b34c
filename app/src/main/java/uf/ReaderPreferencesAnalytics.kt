/*
 * Reports the reader preferences screen and thumbnail navigation changes to analytics; each change
 * event carries the new state as the string "true" or "false".
 */
package uf

import analytics.AnalyticsTracker
import android.app.Application
import com.essentialgroom.R
import javax.inject.Inject

class ReaderPreferencesAnalytics @Inject constructor(private val application: Application) {
    fun trackReaderPreferencesScreen() = AnalyticsTracker.trackScreen(
        application.getString(R.string.an_more),
        application.getString(R.string.an_reader_preferences)
    )

    fun trackThumbnailNavigationChange(enabled: Boolean) = AnalyticsTracker.trackEvent(
        application.getString(R.string.an_thumbnail_navigation),
        mapOf(application.getString(R.string.an_param_enabled) to enabled.toString())
    )
}
