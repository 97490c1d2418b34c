/*
 * Wraps the recommendation service. A resource flag switches the feature, one call fetches
 * recommended issues, and the track methods send named events. Every event parameter is a string,
 * with ids converted by toString.
 */
package com.calnovo.baseapplication.issue.domain

import com.calnovo.services.model.response.IssueItemDto
import com.essentialgroom.R
import stubs.recommendations.RecommendationService
import zg.ResourcesRepository
import javax.inject.Inject

/** Recommendations from the recommendation service, and the events that feed it. */
class RecommendationsInteractor @Inject constructor(private val resourcesRepository: ResourcesRepository) {

    /**
     * Read from resources on every access, not cached.
     */
    val areRecommendationsEnabled: Boolean
        get() = resourcesRepository.getBoolean(R.bool.recommendations_enabled)

    /**
     * Keeps the service's order and copies only the issue id, publication id and name.
     */
    fun getRecommendations(publicationId: Int, count: Int, page: Int, scenario: String) =
        RecommendationService.recommend(publicationId, count, page, scenario)
            .map { IssueItemDto(it.issueId, it.publicationId, it.name) }

    /**
     * Ids are joined with commas, so [12, 7] is sent as "12,7" and an empty list as an empty
     * string.
     */
    fun trackShowRecommendActionEvent(scenario: String, publicationIds: List<Int>) =
        RecommendationService.track(
            "show",
            mapOf("scenario" to scenario, "publication_ids" to publicationIds.joinToString(","))
        )

    /**
     * A null issueId is sent as a null value rather than dropped from the map.
     */
    fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productType: Int) =
        RecommendationService.track(
            "buy_init",
            mapOf(
                "publication_id" to publicationId.toString(),
                "issue_id" to issueId?.toString(),
                "product_type" to productType.toString()
            )
        )

    fun trackViewEvent(publicationId: Int) =
        RecommendationService.track("view", mapOf("publication_id" to publicationId.toString()))

    fun trackReadEvent(publicationId: Int, issueId: Int) =
        RecommendationService.track(
            "read",
            mapOf("publication_id" to publicationId.toString(), "issue_id" to issueId.toString())
        )

    /**
     * recommendationId may be null; it is then sent as a null value.
     */
    fun trackRecClickEvent(scenario: String, publicationId: Int, recommendationId: String?) =
        RecommendationService.track(
            "rec_click",
            mapOf(
                "scenario" to scenario,
                "publication_id" to publicationId.toString(),
                "recommendation_id" to recommendationId
            )
        )
}
