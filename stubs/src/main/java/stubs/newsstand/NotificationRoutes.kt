/*
 * Stand-in routes of the newsstand API (an outside server): each user's notification preferences,
 * kept in data["notificationPreferences"][userId]; a user with no entry is not found.
 */
package stubs.newsstand

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

fun NewsstandServer.notificationRoutes() {
    val path = "/users/(\\d+)/notification-preferences"
    val all = { data.getAsJsonObject("notificationPreferences") ?: JsonObject().also { data.add("notificationPreferences", it) } }
    route("GET", path) { _, match ->
        synchronized(data) { all().get(match.groupValues[1])?.let { json(it) } ?: MockResponse().setResponseCode(404) }
    }
    route("PUT", path) { request, match ->
        val preferences = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        synchronized(data) { all().add(match.groupValues[1], preferences) }
        json(preferences)
    }
}
