package repository

import android.app.Application
import android.util.SparseArray
import stubs.analytics.AnalyticsBackend
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's analytics events. Event names, parameter names and fixed values are string resources;
 * events go to the analytics back end with their names resolved.
 */
@Singleton
class AnalyticsRepository @Inject constructor(private val application: Application) {

    fun trackEvent(eventName: Int, params: SparseArray<String>) =
        AnalyticsBackend.send("event", application.getString(eventName), resolve(params))

    fun trackConversionEvent(eventName: Int, params: SparseArray<String>) =
        AnalyticsBackend.send("conversion", application.getString(eventName), resolve(params))

    fun logEvent(eventName: Int) = AnalyticsBackend.send("event", application.getString(eventName))

    fun logCustomEvent(eventName: String) = AnalyticsBackend.send("custom", eventName)

    fun getAnalyticsValue(value: Int): String = application.getString(value)

    private fun resolve(params: SparseArray<String>) =
        (0 until params.size()).associate { application.getString(params.keyAt(it)) to params.valueAt(it) }
}
