/*
 * Serves the issue profile screen: it forwards sharing, download cancel and reader opening to
 * their repositories, and fetches table of contents and recommendation data only when the matching
 * configuration or recommendation flag is on. Most analytics events are built as SparseArray maps
 * keyed by string resource ids and sent through AnalyticsRepository. Some are also mirrored to
 * RecommendationsInteractor in launched coroutines that the caller does not wait for. Purchase
 * clicks enter through trackClickPurchase, which picks the single-issue or subscription flow. Each
 * flow sends a screen event and then a purchase event built on the same parameter map.
 */
package com.calnovo.baseapplication.issue.domain.magazineprofile

import android.util.SparseArray
import bf.IssueTocList
import cf.IssueTocMapper
import com.essentialgroom.R
import com.calnovo.baseapplication.issue.domain.RecommendationsInteractor
import com.calnovo.sdk.R as SdkR
import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.SubscriptionDto
import df.RecommendationItem
import ee.CalnovoSdkRepository
import coroutines.CoroutineDispatchers
import coroutines.launchCoroutine
import fi.NewsstandsService
import gh.isEmptyOrNull
import mh.NewsstandsDatabaseRepository
import pi.SharingRepository
import qh.ReviewInteractor
import qi.ShareIssueData
import analytics.AnalyticsTracker
import repository.AnalyticsRepository
import yg.ConfigurationRepository
import zg.ResourcesRepository
import javax.inject.Inject

/**
 * Keeps no mutable state of its own, so its public methods can be called in any order; each call
 * reads configuration or builds its parameters afresh.
 */
class MagazineProfileInteractor @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: SharingRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val newsstandsService: NewsstandsService,
    private val reviewInteractor: ReviewInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    fun shareMagazine(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String
    ) {
        // When sharing is disabled the call does nothing and gives no signal back to the caller.
        if (configurationRepository.isSharingEnabled()) {
            sharingRepository.shareIssue(
                ShareIssueData(issueId, issueName, publicationId, publicationName)
            )
        }
    }

    fun cancelDownload(issueId: Int) {
        // Runs on a fresh default set of dispatchers, not the injected one
        launchCoroutine(
            {
                // The call returns at once; the cancel runs in the launched coroutine, so the
                // download may still be active when this method returns.
                calnovoSdkRepository.cancelDownload(issueId)
            },
            coroutineDispatchers = CoroutineDispatchers()
        )
    }

    /**
     * Reads the configuration flag on every call, so the answer follows the current configuration
     * and is not cached here.
     */
    fun shouldHandleGooglePurchase(): Boolean = configurationRepository.isGoogleDirectBillingEnabled()

    fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) {
        // Keys are string resource ids, not resolved strings; the repository receives the ids and
        // the values as strings.
        val params = SparseArray<String>().also {
            it.put(R.string.an_param_publication_id, publicationId.toString())
            it.put(R.string.an_param_issue_id, issueId.toString())
        }

        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_detail_more, params)
    }

    fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>().also {
            it.put(R.string.an_param_publication_id, publicationId.toString())
            it.put(R.string.an_param_issue_id, issueId.toString())
            // The list type value comes from getAnalyticsValue and not from a plain resource
            // lookup, unlike the item type values in the purchase flows.
            it.put(
                R.string.an_param_list_type,
                calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_issue_profile_list_type_articles)
            )
        }

        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_view_all, params)
    }

    fun trackClickStartReadingReaderAppEvent() {
        calnovoAnalyticsRepository.logEvent(R.string.an_click_start_reading_reader_app)
    }

    fun trackClickSignInReaderAppEvent() {
        calnovoAnalyticsRepository.logEvent(R.string.an_click_sign_in_reader_app)
    }

    fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        publicationName: String,
        dto: SubscriptionDto?,
        frequency: String,
        purchaseMode: PurchaseMode,
        bannerCampaignId: String?,
        sourceScreen: String
    ) {
        // Only SUBSCRIPTION and SINGLE_ISSUE send anything; any other PurchaseMode is ignored.
        // publicationName is accepted but not used in either branch.
        when (purchaseMode) {
            PurchaseMode.SUBSCRIPTION -> trackOnClickSubscriptionEvents(
                issueId,
                publicationId,
                productType,
                dto,
                bannerCampaignId,
                frequency,
                sourceScreen
            )
            PurchaseMode.SINGLE_ISSUE -> trackOnClickSingleIssueEvents(
                issueId,
                publicationId,
                productType,
                sourceScreen
            )
            else -> {
            }
        }
    }

    fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        recommendationId: String?,
        cardPosition: Int,
        listName: String,
        sourceScreen: String,
        articleId: Int? = null
    ) {
        val params = SparseArray<String>().also {
            it.put(R.string.an_param_publication_id, publicationId.toString())
            it.put(R.string.an_param_issue_id, issueId.toString())
            // article_id is added only for article cards, so issue cards produce one key fewer.
            if (articleId != null) {
                it.put(R.string.zsdk_an_param_article_id, articleId.toString())
            }
            it.put(R.string.an_param_clicked_card_position, cardPosition.toString())
            it.put(R.string.an_param_clicked_list_name, listName)
            // This key comes from the SDK resources, while the other keys here come from the app
            // resources.
            it.put(SdkR.string.an_param_source_screen, sourceScreen)
        }

        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_card, params)

        //  (Recommended) vs (recommendations)
        if (listName.contains("Recommended") || listName.contains("recommendation")) {
            trackRecClickEventYusp(publicationId, recommendationId)
        }
    }

    fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String) {
        val params = SparseArray<String>().also {
            it.put(R.string.an_param_publication_id, publicationId.toString())
            it.put(R.string.an_param_issue_id, issueId.toString())
            it.put(SdkR.string.an_param_publication_name, publicationName)
        }

        // Sent as a conversion event, unlike the other click events, which go through trackEvent.
        calnovoAnalyticsRepository.trackConversionEvent(R.string.an_click_issue_add_library, params)
    }

    fun trackOnOpenCategoryClick(issueId: String, publicationId: String) {
        val params = SparseArray<String>().also {
            // The ids arrive already as strings and are stored unchanged, with no Int conversion.
            it.put(R.string.an_param_issue_id, issueId)
            it.put(R.string.an_param_publication_id, publicationId)
        }

        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_category, params)
    }

    /**
     * The event name is a literal string and not a resource id, and the method returns whatever
     * logCustomEvent returns.
     */
    fun trackStartPurchase() = calnovoAnalyticsRepository.logCustomEvent("ClickStartPurchase")

    suspend fun getIssueTocInformationList(publicationId: Int): IssueTocList? {
        // Articles are requested only when isTOCEnabled() returns true. Otherwise the result is
        // null without any database or network call.
        return if (configurationRepository.isTOCEnabled()) {
            // The newsstand id is read from the local database first, so the article request waits
            // on that lookup; an exception from either call reaches the caller.
            val newsstandInfo = newsstandsDatabaseRepository.getNewsstandInfo()
            IssueTocMapper.transformToIssueTocList(
                newsstandsService.getIssueArticles(
                    newsstandInfo.id,
                    publicationId,
                    100
                )
            )
        } else null
    }

    suspend fun openReader(issueId: Int, publicationId: Int, isCheckout: Boolean) {
        // The SDK call runs first; if it throws, none of the tracking below runs and the review
        // interactor is not notified.
        calnovoSdkRepository.openReader(issueId)

        // Sends the read event with access type checkout or entitlement. The recommendation read
        // event is then launched without waiting, so onIssueOpened may run before it completes.
        trackOpenIssueClickEvent(issueId, publicationId.toString(), isCheckout)
        trackReadEventYusp(issueId, publicationId)

        reviewInteractor.onIssueOpened()
    }

    fun trackOpenIssueProfileEvent(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        sourceScreen: String
    ) {
        // Unlike the other events, this one resolves the keys to strings and goes straight to
        // AnalyticsTracker with a HashMap, not through calnovoAnalyticsRepository.
        val params = hashMapOf<String, String>()

        params[resourcesRepository.getString(R.string.an_param_publication_id)] = publicationId.toString()
        params[resourcesRepository.getString(SdkR.string.an_param_publication_name)] = publicationName
        params[resourcesRepository.getString(R.string.an_param_issue_id)] = issueId.toString()
        params[resourcesRepository.getString(SdkR.string.an_param_source_screen)] = sourceScreen
        AnalyticsTracker.trackEvent(resourcesRepository.getString(R.string.an_event_open_issue_profile), params)

        // Each profile open also sends a recommendation view event for the publication in a
        // launched coroutine.
        trackViewEventYusp(publicationId)
    }

    suspend fun getRecommendations(publicationId: Int): List<IssueItemDto>? {
        // A null result means recommendations are disabled, as distinct from an enabled service
        // that returns an empty list.
        return if (recommendationsInteractor.areRecommendationsEnabled) {
            // The same scenario string "A_ITEM_YMAL" is used for the show and click tracking
            // below, so fetch, impression and click events all share one scenario.
            recommendationsInteractor.getRecommendations(
                publicationId,
                25,
                1,
                "A_ITEM_YMAL"
            )
        } else {
            null
        }

    }

    fun trackShowRecommendActionEventYusp(recommendations: List<RecommendationItem>) {
        launchCoroutine(
            {
                // Ids are taken in list order, one per item, and duplicates are kept.
                val publicationIds = recommendations.map { it.publicationId }
                recommendationsInteractor.trackShowRecommendActionEvent(
                    "A_ITEM_YMAL",
                    publicationIds
                )
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * issueId is null for subscription purchases and set for single-issue purchases.
     */
    private fun trackBuyInitEventYusp(publicationId: Int, issueId: Int?, productType: Int) {
        launchCoroutine(
            {
                recommendationsInteractor.trackBuyInitEvent(publicationId, issueId, productType)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private fun trackViewEventYusp(publicationId: Int) {
        launchCoroutine(
            {
                recommendationsInteractor.trackViewEvent(publicationId)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        launchCoroutine(
            {
                recommendationsInteractor.trackReadEvent(publicationId, issueId)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private fun trackRecClickEventYusp(publicationId: Int, recommendationId: String?) {
        launchCoroutine(
            {
                recommendationsInteractor.trackRecClickEvent(
                    "A_ITEM_YMAL",
                    publicationId,
                    recommendationId
                )
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private fun trackOnClickSingleIssueEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        sourceScreen: String
    ) {

        // The recommendation buy-init event is launched first, without waiting, before the
        // analytics events.
        trackBuyInitEventYusp(publicationId, issueId, productType)

        val baseParams = SparseArray<String>()
            .also {
                it.put(R.string.an_param_issue_id, issueId.toString())
                it.put(R.string.an_param_publication_id, publicationId.toString())
            }

        // This first event carries only the issue and publication ids.
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_buy, baseParams)

        // also returns the same SparseArray, so the purchase event reuses baseParams with source
        // screen and item type added, giving four keys in all.
        val buyIntentExtraParams = baseParams.also {
            it.put(SdkR.string.an_param_source_screen, sourceScreen)
            it.put(
                R.string.an_param_item_type,
                resourcesRepository.getString(R.string.an_param_item_type_single_issue)
            )
        }

        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_purchase, buyIntentExtraParams)
    }

    /**
     * Suscription Mode Buy Flow
     */
    private fun trackOnClickSubscriptionEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        dto: SubscriptionDto?,
        bannerCampaignId: String?,
        frequency: String?,
        sourceScreen: String
    ) {

        // issueId is dropped for the recommendation event, since a subscription is not tied to one
        // issue.
        trackBuyInitEventYusp(publicationId, null, productType)

        val buyValidationExtraParams = SparseArray<String>()
            .also {
                it.put(R.string.an_param_issue_id, issueId.toString())
                it.put(R.string.an_param_publication_id, publicationId.toString())
                it.put(
                    R.string.an_param_item_type,
                    resourcesRepository.getString(R.string.an_param_item_type_subscription)
                )
                it.put(SdkR.string.an_param_source_screen, sourceScreen)
                // A non-empty bannerCampaignId takes precedence: when it is set, neither the
                // coupon campaign code nor any product detail is recorded.
                if (!bannerCampaignId.isEmptyOrNull()) {
                    it.put(SdkR.string.an_param_banner_campaign_id, bannerCampaignId)
                } else {
                    // Only the first price's coupon is checked; with a null dto, no prices or no
                    // coupon, no campaign key is added.
                    dto?.prices?.firstOrNull()?.couponDto?.let { coupon ->
                        if (!coupon.campaignCode.isEmptyOrNull()) {
                            it.put(SdkR.string.an_param_banner_campaign_id, coupon.campaignCode)
                        }
                    }

                    dto?.product?.run {
                        it.put(SdkR.string.an_param_subscription_name, name)
                        it.put(
                            R.string.an_param_subscription_type,
                            SubscriptionType.getType(this.type).name
                        )
                        it.put(SdkR.string.an_param_renewal_frequency, frequency)
                        // A null credits value is recorded as "1". For example, credits = 6 gives
                        // "6" and credits = null gives "1".
                        it.put(SdkR.string.an_param_campaign_num_issues, (credits ?: 1).toString())
                    }
                }
                it.put(SdkR.string.an_param_source_screen, sourceScreen)
            }

        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_subscribe, buyValidationExtraParams)

        // Again the same map is reused, so the purchase event has every key of the subscribe event
        // and, for the three promotion types below, a promotion type key.
        val buyIntentExtraParams = buyValidationExtraParams.also { params ->
            when (dto?.promotionType) {
                PromotionType.FreeTrialOffer -> {
                    params.put(
                        R.string.an_param_promotion_type,
                        calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_free_trial)

                    )
                }
                PromotionType.SinglePaymentIntroductoryOffer -> {
                    params.put(
                        R.string.an_param_promotion_type,
                        calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_single_payment)
                    )
                }
                PromotionType.RecurrentPaymentIntroductoryOffer -> {
                    params.put(
                        R.string.an_param_promotion_type,
                        calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_recurrent_payment)
                    )
                }
                else -> {
                }
            }
        }

        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_purchase, buyIntentExtraParams)
    }

    private fun trackOpenIssueClickEvent(issueId: Int, publicationId: String, checkout: Boolean) {
        val params = SparseArray<String>()
            .also {
                it.put(R.string.an_param_publication_id, publicationId)
                it.put(R.string.an_param_issue_id, issueId.toString())
                it.put(
                    R.string.an_param_access_type,
                    if (checkout) {
                        // checkout selects the checkout access value; false means the reader was
                        // opened through an existing entitlement.
                        calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_checkout)
                    } else {
                        calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_entitlement)
                    }
                )
            }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_read, params)
    }

    /**
     * Only its name is used, as the text of the subscription type analytics value.
     */
    enum class SubscriptionType {
        SingleIssue,
        Access,
        Time,
        Count;

        companion object {
            /**
             * Get a SubscriptionType according to the type received
             */
            fun getType(type: Int): SubscriptionType {
                // Only 2, 3 and 4 map to a named plan type; every other value, including 0, 1 and
                // negatives, falls back to SingleIssue.
                return when (type) {
                    2 -> Count
                    4 -> Access
                    3 -> Time
                    else -> SingleIssue
                }
            }
        }
    }

}
