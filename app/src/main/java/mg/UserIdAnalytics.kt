/*
 * Reports the user-id screen to analytics, under the same section name that the support screen
 * uses.
 */
package mg

import analytics.AnalyticsTracker
import android.app.Application
import com.essentialgroom.R
import javax.inject.Inject

class UserIdAnalytics @Inject constructor(private val application: Application) {
    fun trackUserIdScreen() =
        AnalyticsTracker.trackScreen(application.getString(R.string.an_more), application.getString(R.string.an_user_id))
}
