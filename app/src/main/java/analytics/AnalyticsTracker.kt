package analytics

import stubs.analytics.AnalyticsBackend

/** Screen views and events named in code, handed to the analytics back end. */
object AnalyticsTracker {

    fun trackScreen(section: String, screenName: String) =
        AnalyticsBackend.send("screen", screenName, mapOf("section" to section))

    fun trackEvent(eventName: String, params: Map<String, String>) =
        AnalyticsBackend.send("event", eventName, params)
}
