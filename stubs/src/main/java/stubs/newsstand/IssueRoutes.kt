/*
 * Stand-in for the newsstand API's issue routes (part of NewsstandServer): answers computed from
 * the "articles" of its data, each with its newsstand_id and publication_id.
 */
package stubs.newsstand

import com.google.gson.JsonArray

fun NewsstandServer.issueRoutes() {
    route("GET", "/newsstands/(\\d+)/publications/(\\d+)/articles") { request, match ->
        val (newsstandId, publicationId) = match.destructured
        val limit = request.requestUrl?.queryParameter("limit")?.toInt() ?: Int.MAX_VALUE
        json(
            (data.getAsJsonArray("articles") ?: JsonArray()).map { it.asJsonObject }.filter {
                it["newsstand_id"].asString == newsstandId && it["publication_id"].asString == publicationId
            }.take(limit)
        )
    }
}
