/*
 * Stand-in for the analytics service (an outside back end that can't be had here): it keeps every
 * event it is sent in memory, in order, where a test can read it.
 */
package stubs.analytics

import java.util.concurrent.CopyOnWriteArrayList

object AnalyticsBackend {
    /** kind: "screen", "event", "conversion" or "custom". */
    data class Event(val kind: String, val name: String, val params: Map<String, String> = emptyMap())

    val events: MutableList<Event> = CopyOnWriteArrayList()

    fun send(kind: String, name: String, params: Map<String, String> = emptyMap()) {
        events.add(Event(kind, name, params))
    }
}
