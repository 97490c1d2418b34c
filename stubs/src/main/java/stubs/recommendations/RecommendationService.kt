/*
 * Stand-in for the recommendation service (an outside server that can't be had here): it
 * recommends from the catalogue it is given and records every tracked event, in order.
 */
package stubs.recommendations

import java.util.concurrent.CopyOnWriteArrayList

object RecommendationService {
    data class Item(val issueId: Int, val publicationId: Int, val name: String)

    data class Event(val type: String, val params: Map<String, String?>)

    /** The items it can recommend. */
    @Volatile
    var catalogue: List<Item> = emptyList()

    val events: MutableList<Event> = CopyOnWriteArrayList()

    /** Items of publications other than the one viewed, in catalogue order, count a page (pages from 1). */
    fun recommend(publicationId: Int, count: Int, page: Int, scenario: String): List<Item> =
        catalogue.filter { it.publicationId != publicationId }.drop((page - 1) * count).take(count)

    fun track(type: String, params: Map<String, String?>) {
        events.add(Event(type, params))
    }
}
