/*
 * Exercises the magazine profile interactor, taken from the Hilt graph, against a local newsstand
 * server and recording analytics, recommendation and review services whose calls the tests read
 * back. setUp clears those shared recordings and points the app's settings at the freshly started
 * server, so each test sees only its own events; tearDown shuts the server down. Configuration
 * flags are changed mid-test by swapping the base context's Resources for one that overrides
 * chosen booleans, so a test can check both the enabled and the disabled path with one interactor.
 * Asynchronous effects are awaited by polling.
 */
package com.calnovo.baseapplication.issue

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import bf.IssueTocItem
import bf.IssueTocList
import com.calnovo.baseapplication.di.IssueProfileEntryPoint
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor.SubscriptionType
import com.calnovo.services.model.PromotionType.FreeTrialOffer
import com.calnovo.services.model.PromotionType.RecurrentPaymentIntroductoryOffer
import com.calnovo.services.model.PromotionType.SinglePaymentIntroductoryOffer
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.IssueItemDto
import com.calnovo.services.model.response.SubscriptionDto
import com.calnovo.services.model.response.SubscriptionDto.CouponDto
import com.calnovo.services.model.response.SubscriptionDto.PriceDto
import com.calnovo.services.model.response.SubscriptionDto.ProductDto
import com.essentialgroom.R
import com.google.gson.JsonParser
import dagger.hilt.android.EntryPointAccessors
import df.RecommendationItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.analytics.AnalyticsBackend
import stubs.analytics.AnalyticsBackend.Event
import stubs.newsstand.NewsstandServer
import stubs.recommendations.RecommendationService
import stubs.review.InAppReviewService

@RunWith(RobolectricTestRunner::class)
class IssueProfileTest {

    private val app = RuntimeEnvironment.getApplication()
    private val settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    /**
     * Holds four articles. Three belong to publication 7, one in newsstand 1 and two in newsstand
     * 5, and one belongs to publication 8, so filtering by publication and by newsstand can each
     * be seen.
     */
    private val server = NewsstandServer(JsonParser.parseString("""{"articles": [
        {"id": 1, "title": "Cover", "page": 1, "publication_id": 7, "newsstand_id": 1},
        {"id": 2, "title": "Editorial", "page": 3, "publication_id": 7, "newsstand_id": 5},
        {"id": 3, "title": "Letters", "page": 9, "publication_id": 7, "newsstand_id": 5},
        {"id": 4, "title": "Other", "page": 2, "publication_id": 8, "newsstand_id": 5}]}""").asJsonObject)
    /**
     * Fetched on first use, which comes after setUp has written the server URL.
     */
    private val interactor by lazy {
        EntryPointAccessors.fromApplication(app, IssueProfileEntryPoint::class.java).magazineProfileInteractor()
    }
    private val events = AnalyticsBackend.events
    private val recEvents = RecommendationService.events
    /**
     * Parameters shared by most expected events for issue 3 of publication 7, stored as strings.
     */
    private val ids = mapOf("publication_id" to "7", "issue_id" to "3")

    @Before
    fun setUp() {
        events.clear()
        recEvents.clear()
        InAppReviewService.requests.clear()
        // Stores the URL returned by starting the server under the newsstand_api_url key.
        settings.edit().putString("newsstand_api_url", server.start()).commit()
    }

    @After
    fun tearDown() = server.shutdown()

    /** Gives the app other values for these bool resources (the configuration flags). */
    private fun flags(vararg values: Pair<Int, Boolean>) {
        val base = app.baseContext
        val res = base.resources
        val wrapped = object : Resources(res.assets, res.displayMetrics, res.configuration) {
            // Ids not passed in fall back to the real resource value, so only the named flags
            // change.
            override fun getBoolean(id: Int) = values.toMap()[id] ?: super.getBoolean(id)
        }
        // Reached through reflection, and the wrapper stays on the base context for the rest of
        // the test.
        base.javaClass.getDeclaredMethod("setResources", Resources::class.java)
            .apply { isAccessible = true }.invoke(base, wrapped)
    }

    private fun waitFor(check: () -> Boolean) {
        // Polls up to 250 times at 20 ms, about five seconds, and returns as soon as check holds.
        repeat(250) { if (check()) return; Thread.sleep(20) }
        fail("timed out")
    }

    /**
     * single fails the test if the event is missing or was recorded more than once.
     */
    private fun params(name: String) = events.single { it.name == name }.params

    @Test
    fun sharesAnIssueOnlyWhenSharingIsEnabled() {
        interactor.shareMagazine(3, "May", 7, "Grooming")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("May of Grooming", send.getStringExtra(Intent.EXTRA_TEXT))

        // With sharing turned off, the same call starts no chooser.
        flags(R.bool.sharing_enabled to false)
        interactor.shareMagazine(3, "May", 7, "Grooming")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun readingOpensTheReaderThenTracksItAndAsksForAReviewOnceAtTheConfiguredOpening() = runBlocking {
        interactor.openReader(3, 7, isCheckout = true)
        val reader = shadowOf(app).nextStartedActivity
        assertEquals("com.calnovo.sdk.action.OPEN_ISSUE", reader.action)
        assertEquals(3, reader.getIntExtra("issue_id", 0))
        assertEquals(listOf(Event("event", "click_issue_profile_read", ids + ("access_type" to "checkout"))), events)
        waitFor { recEvents.size == 1 }
        assertEquals(RecommendationService.Event("read", ids), recEvents[0])

        // After three more openings, four in all, exactly one review request has been made, for
        // the app's package. A non-checkout opening tracks access_type entitlement.
        repeat(3) { interactor.openReader(3, 7, isCheckout = false) }
        assertEquals("entitlement", events.last().params["access_type"])
        assertEquals(listOf(app.packageName), InAppReviewService.requests)
    }

    @Test
    fun tableOfContentsListsTheSelectedNewsstandsArticlesOnlyWhenTocIsEnabled() = runBlocking {
        // With no newsstand id saved, only article 1 matches: the publication 7 article in
        // newsstand 1. Saving 5 gives articles 2 and 3 with their titles and pages, while article
        // 4 of publication 8 stays out.
        assertEquals(listOf(1), interactor.getIssueTocInformationList(7)!!.items.map { it.articleId })
        settings.edit().putInt("newsstand_id", 5).commit()
        assertEquals(
            IssueTocList(listOf(IssueTocItem(2, "Editorial", 3), IssueTocItem(3, "Letters", 9))),
            interactor.getIssueTocInformationList(7)
        )

        flags(R.bool.toc_enabled to false)
        server.failWith = 500
        assertNull(interactor.getIssueTocInformationList(7))
    }

    @Test
    fun recommendationsComeFromTheServiceWhenEnabledAndItHearsTheirEvents() = runBlocking {
        RecommendationService.catalogue =
            listOf(RecommendationService.Item(1, 7, "Own"), RecommendationService.Item(2, 8, "Cars"))
        // Item 1 belongs to publication 7, the one being viewed, and is left out of the result.
        assertEquals(listOf(IssueItemDto(2, 8, "Cars")), interactor.getRecommendations(7))

        interactor.trackClickIssueProfileCard(8, 2, "r1", 0, "More issues", "issue_profile")
        // Duplicate publications are kept in order, so 8, 9, 8 becomes "8,9,8".
        interactor.trackShowRecommendActionEventYusp(listOf(RecommendationItem(8), RecommendationItem(9), RecommendationItem(8)))
        interactor.trackClickIssueProfileCard(8, 2, "r1", 0, "Recommended issues", "issue_profile")
        interactor.trackOpenIssueProfileEvent(3, 7, "Grooming", "shop")
        interactor.trackClickPurchase(3, 7, 2, "Grooming", null, "", PurchaseMode.SINGLE_ISSUE, null, "shop")
        interactor.trackClickPurchase(3, 7, 4, "Grooming", null, "", PurchaseMode.SUBSCRIPTION, null, "shop")
        // Six calls must yield exactly five events, so only one of the two card clicks reaches the
        // service. The extra sleep lets any late event land, so the final size check would catch
        // it.
        waitFor { recEvents.size >= 5 }
        Thread.sleep(100)
        val scenario = "scenario" to "A_ITEM_YMAL"
        // Compared as a set, so order is not checked. The subscription purchase carries a null
        // issue_id.
        assertEquals(
            setOf(
                RecommendationService.Event("show", mapOf(scenario, "publication_ids" to "8,9,8")),
                RecommendationService.Event("rec_click", mapOf(scenario, "publication_id" to "8", "recommendation_id" to "r1")),
                RecommendationService.Event("view", mapOf("publication_id" to "7")),
                RecommendationService.Event("buy_init", ids + ("product_type" to "2")),
                RecommendationService.Event("buy_init", mapOf("publication_id" to "7", "issue_id" to null, "product_type" to "4"))
            ),
            recEvents.toSet()
        )
        assertEquals(5, recEvents.size)

        flags(R.bool.recommendations_enabled to false)
        assertNull(interactor.getRecommendations(7))
    }

    @Test
    fun purchaseClicksTrackTheirEventsWithTheirParameters() {
        // A single-issue purchase records two events, and the second adds the source screen and
        // the item type.
        interactor.trackClickPurchase(3, 7, 2, "G", null, "", PurchaseMode.SINGLE_ISSUE, null, "shop")
        assertEquals(ids, params("click_issue_profile_buy"))
        assertEquals(ids + mapOf("source_screen" to "shop", "item_type" to "single_issue"), params("click_issue_purchase"))

        val base = ids + mapOf("item_type" to "subscription", "source_screen" to "shop")
        val product = ProductDto("Annual", 3, null)
        // The coupon's code becomes banner_campaign_id, and the product's name and type 3 become
        // subscription_name and Time. The free trial adds promotion_type only to
        // click_issue_purchase.
        val coupon = SubscriptionDto(listOf(PriceDto(CouponDto("SPRING"))), product, FreeTrialOffer)
        events.clear()
        interactor.trackClickPurchase(3, 7, 1, "G", coupon, "yearly", PurchaseMode.SUBSCRIPTION, "", "shop")
        val subscribe = base + mapOf(
            "banner_campaign_id" to "SPRING", "subscription_name" to "Annual", "subscription_type" to "Time",
            "renewal_frequency" to "yearly", "campaign_num_issues" to "1"
        )
        assertEquals(subscribe, params("click_issue_profile_subscribe"))
        assertEquals(subscribe + ("promotion_type" to "free_trial"), params("click_issue_purchase"))

        val promotions = mapOf(SinglePaymentIntroductoryOffer to "single_payment", RecurrentPaymentIntroductoryOffer to "recurrent_payment", null to null)
        for ((promotion, value) in promotions) {
            events.clear()
            // With no coupon, the banner argument supplies banner_campaign_id and no subscription
            // name or type is tracked. promotion_type follows the promotion and is absent when the
            // promotion is null.
            val dto = SubscriptionDto(listOf(PriceDto(null)), ProductDto("Annual", 2, 12), promotion)
            interactor.trackClickPurchase(3, 7, 1, "G", dto, "yearly", PurchaseMode.SUBSCRIPTION, "BANNER", "shop")
            assertEquals(base + ("banner_campaign_id" to "BANNER"), params("click_issue_profile_subscribe"))
            assertEquals(value, params("click_issue_purchase")["promotion_type"])
        }
        assertEquals(
            listOf(SubscriptionType.Count, SubscriptionType.Time, SubscriptionType.Access, SubscriptionType.SingleIssue),
            listOf(2, 3, 4, 0).map { SubscriptionType.getType(it) }
        )
    }

    @Test
    fun otherTrackingSendsItsEventsWithTheirParameters() {
        interactor.trackOpenIssueMoreInfoEvent(3, 7)
        interactor.trackOpenTocListClickEvent(3, 7)
        interactor.trackClickCheckout(7, 3, "Grooming")
        interactor.trackOnOpenCategoryClick("3", "7")
        interactor.trackClickStartReadingReaderAppEvent()
        interactor.trackClickSignInReaderAppEvent()
        interactor.trackStartPurchase()
        interactor.trackOpenIssueProfileEvent(3, 7, "Grooming", "shop")
        // The same card click with and without articleId: article_id is added only when one is
        // given.
        interactor.trackClickIssueProfileCard(7, 3, null, 2, "Articles", "issue_profile", articleId = 11)
        interactor.trackClickIssueProfileCard(7, 3, null, 2, "Articles", "issue_profile")
        val card = ids + mapOf("clicked_card_position" to "2", "clicked_list_name" to "Articles", "source_screen" to "issue_profile")
        // The exact list checks order as well as kind, name and parameters. Events built with two
        // arguments rely on Event's default parameters.
        assertEquals(
            listOf(
                Event("event", "click_issue_detail_more", ids),
                Event("event", "click_issue_profile_view_all", ids + ("list_type" to "articles")),
                Event("conversion", "click_issue_add_library", ids + ("publication_name" to "Grooming")),
                Event("event", "click_issue_category", ids),
                Event("event", "click_start_reading_reader_app"),
                Event("event", "click_sign_in_reader_app"),
                Event("custom", "ClickStartPurchase"),
                Event("event", "open_issue_profile", ids + mapOf("publication_name" to "Grooming", "source_screen" to "shop")),
                Event("event", "click_issue_profile_card", card + ("article_id" to "11")),
                Event("event", "click_issue_profile_card", card)
            ),
            events
        )
    }

    @Test
    fun cancellingADownloadReachesTheReaderSdksDownloadService() {
        interactor.cancelDownload(3)
        // The service starts asynchronously, so the test polls before taking it.
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        assertEquals("com.calnovo.sdk.action.CANCEL_DOWNLOAD", intent.action)
        assertEquals(3, intent.getIntExtra("issue_id", 0))
    }
}
