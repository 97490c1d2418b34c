/*
 * Stand-in for the newsstand API's store icons (part of NewsstandServer): the image files in the
 * stores/ folder beside its data file.
 */
package stubs.newsstand

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

fun NewsstandServer.storeRoutes() {
    route("GET", "/stores/([\\w.-]+)") { _, match ->
        val icon = files?.resolve("stores/" + match.groupValues[1])?.takeIf { it.isFile }
        icon?.let { MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(it.readBytes())) }
            ?: MockResponse().setResponseCode(404)
    }
}
