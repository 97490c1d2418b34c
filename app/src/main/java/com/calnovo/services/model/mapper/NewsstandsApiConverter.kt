/*
 * Holds the Gson types of the storefront answer and maps them to list rows. toStorefront fixes the
 * row order, toBanner chooses the banner class by its kind string, and each card becomes a story
 * or an issue according to its list's card type.
 */
package com.calnovo.services.model.mapper

import category.Category
import com.google.gson.annotations.SerializedName
import content.ActionBanner
import content.Banner
import content.CampaignBanner
import content.DestinationBanner
import content.ExternalBanner
import content.LinkBanner
import content.ProductBanner
import content.StoryEntity
import issue.IssueEntity
import model.BannerListEntity
import model.BaseListEntity
import model.CategoryListEntity
import model.StoreListEntity

/** Turns the newsstand API's answers into the app's entities. */
object NewsstandsApiConverter {

    /**
     * Gson reads JSON strings to these constants by their SerializedName, and a missing or
     * unrecognised value becomes null.
     */
    enum class ConditionType {
        @SerializedName("signed_out") SignedOut,
        @SerializedName("signed_in") SignedIn,
        @SerializedName("subscribed") Subscribed,
        @SerializedName("not_subscribed") NotSubscribed,
        @SerializedName("everyone") Everyone
    }

    /**
     * Each part may be null. toStorefront adds no row for a null part, nor for empty banners or
     * categories.
     */
    class StorefrontDto(val banners: List<BannerDto>?, val categories: List<Category>?, val lists: List<StoreListDto>?)

    class BannerDto(
        val id: Int,
        val kind: String,
        val title: String,
        val target: String?,
        val condition: ConditionType?,
        val campaignCode: String?
    )

    class StoreListDto(val code: String, val title: String, val cardType: String, val items: List<CardDto>)

    /** A card; a story's also carries its text. */
    class CardDto(val id: Int, val publicationId: Int, val issueId: Int, val title: String, val text: String?)

    /** Banners first, then categories, then the store lists; empty parts and unknown banner kinds are left out. */
    fun toStorefront(dto: StorefrontDto): List<BaseListEntity> {
        val rows = mutableListOf<BaseListEntity>()
        /**
         * Unknown kinds are dropped before the emptiness check, so a list made only of unknown
         * kinds gives no banner row.
         */
        dto.banners?.mapNotNull(::toBanner)?.takeIf { it.isNotEmpty() }?.let { rows.add(BannerListEntity(it)) }
        dto.categories?.takeIf { it.isNotEmpty() }?.let { rows.add(CategoryListEntity(it)) }
        /**
         * Unlike banners and categories, every store list becomes a row, even one with no items.
         */
        dto.lists?.forEach { list ->
            val cards = list.items.map {
                // Only the card type "article" makes stories, matched exactly. Any other type
                // makes IssueEntity, which drops the card id and text.
                if (list.cardType == "article") toStory(it) else IssueEntity(it.publicationId, it.issueId, it.title)
            }
            rows.add(StoreListEntity(list.code, list.title, list.cardType, cards))
        }
        return rows
    }

    /**
     * The card's text is not carried into the story.
     */
    fun toStory(dto: CardDto) = StoryEntity(dto.id, dto.publicationId, dto.issueId, dto.title)

    private fun toBanner(dto: BannerDto): Banner? = with(dto) {
        // Matched exactly and case-sensitive. Only "campaign" keeps campaignCode, and any other
        // kind returns null.
        when (kind) {
            "link" -> LinkBanner(id, title, condition, target)
            "action" -> ActionBanner(id, title, condition, target)
            "campaign" -> CampaignBanner(id, title, condition, target, campaignCode)
            "external" -> ExternalBanner(id, title, condition, target)
            "product" -> ProductBanner(id, title, condition, target)
            "destination" -> DestinationBanner(id, title, condition, target)
            else -> null
        }
    }
}
