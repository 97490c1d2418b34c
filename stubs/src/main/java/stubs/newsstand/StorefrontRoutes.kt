/*
 * Stand-in for the newsstand API's storefront calls (an outside server that can't be had here):
 * the storefront and single stories (with their text), built from the data file's issues, stories, store lists,
 * banners and categories.
 */
package stubs.newsstand

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

fun NewsstandServer.storefrontRoutes() {
    route("GET", "/storefront") { _, _ ->
        val lists = JsonArray()
        for (list in objects("storefront")) {
            // A list names its cards by id: issues, or stories for article lists.
            val cards = JsonArray()
            list["items"].asJsonArray.mapNotNull {
                if (list["cardType"].asString == "article") story(it.asInt) else issueCard(it.asInt)
            }.forEach(cards::add)
            lists.add(list.deepCopy().apply { add("items", cards) })
        }
        json(JsonObject().apply {
            add("banners", data["banners"])
            add("categories", data["categories"])
            add("lists", lists)
        })
    }
    route("GET", "/stories/(\\d+)") { _, match ->
        story(match.groupValues[1].toInt())?.let(::json) ?: MockResponse().setResponseCode(404)
    }
}

private fun NewsstandServer.objects(key: String) = data.getAsJsonArray(key).map { it.asJsonObject }

private fun NewsstandServer.issue(id: Int) = objects("issues").firstOrNull { it["id"].asInt == id }

private fun card(id: Int, issue: JsonObject, title: String) = JsonObject().apply {
    addProperty("id", id)
    addProperty("publicationId", issue["publicationId"].asInt)
    addProperty("issueId", issue["id"].asInt)
    addProperty("title", title)
}

private fun NewsstandServer.issueCard(id: Int) = issue(id)?.let { card(id, it, it["name"].asString) }

private fun NewsstandServer.story(id: Int): JsonObject? {
    val story = objects("stories").firstOrNull { it["id"].asInt == id } ?: return null
    return issue(story["issueId"].asInt)?.let { card(id, it, story["title"].asString).apply { add("text", story["text"]) } }
}
