/*
 * Checks the storefront's lists, clicks, banners and reload triggers against the local server's
 * data, using the shop rig's launch, click and wait helpers. Most steps click a visible text and
 * then compare two things with a literal: the next started intent, written as an intent URI
 * string, and the last analytics event, written as its name and parameters. Reloads are detected
 * by retitling a list on the server and waiting for the new title, which can only appear after a
 * fresh fetch.
 */
package com.calnovo.baseapplication.home

import android.app.Activity
import android.net.ConnectivityManager
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calnovo.baseapplication.issue.presentation.view.custom.MultiSubscriptionDialog
import com.calnovo.sdk.article.presentation.activity.ArticleReaderActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import stubs.analytics.AnalyticsBackend
import stubs.billing.BillingBackend

class StorefrontTest : ShopRig() {

    @Test
    fun shopShowsTheServersListsAndPullToRefreshReloads() {
        launch()
        waitForText("The perfect fade")
        assertTrue(texts().containsAll(listOf("Downloads", "Hair", "New issues", "Sharp Edge, Spring", "Picked for you", "Top stories")))
        assertEquals("screen storefront {section=shop}", AnalyticsBackend.events.first().run { "$kind $name $params" })

        retitle("Fresh issues")
        val swipe = fragment.binding.swipeRefreshLayout
        swipe.isRefreshing = true
        // The listener field is private, so reflection fetches it and onRefresh is called
        // directly, as a pull gesture would call it. isRefreshing is set first so the test can see
        // the fragment turn it off after the reload.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitForText("Fresh issues")
        assertFalse(swipe.isRefreshing)
    }

    /**
     * Builds the expected card click event from an ids string holding a two-digit publication id,
     * the issue id and an optional article id after a comma. For example "111002,5002" gives
     * publication_id=11, issue_id=1002 and article_id=5002, while "121003," leaves article_id
     * empty.
     */
    private fun card(list: String, ids: String, position: Int, name: String, type: String) =
        "storefront_card_click {article_id=${ids.substringAfter(',', "")}, clicked_card_position=$position, " +
            "clicked_card_type=$type, clicked_list_name=$name, issue_id=${ids.substringBefore(',').drop(2)}, " +
            "list_id=$list, publication_id=${ids.take(2)}, source_screen=storefront}"

    @Test
    fun cardsCategoriesAndViewAllOpenTheirDestinations() {
        launch()
        waitForText("The perfect fade")
        click("Barber Life, June")
        assertEquals("#Intent;action=com.essentialgroom.action.OPEN_ISSUE;S.source_screen=shop;i.issue_id=1003;i.publication_id=12;B.recommended=true;end", nextIntent())
        assertEquals(card("for_you", "121003,", 0, "recommended_issues", "recommendation"), lastEvent())

        click("The perfect fade")
        // The reader is built from the started intent, so the test can check that it shows the
        // second story's title and the server's text for it.
        val reader = Robolectric.buildActivity(ArticleReaderActivity::class.java, nextStarted()).setup().get()
        val text = server.data.getAsJsonArray("stories")[1].asJsonObject["text"].asString
        assertTrue(texts(reader.window.decorView).containsAll(listOf("The perfect fade", text)))
        assertEquals(card("top_stories", "111002,5002", 1, "Top stories", "article"), lastEvent())

        click("Sharp Edge, Spring")
        assertEquals("#Intent;action=com.essentialgroom.action.OPEN_ISSUE;S.source_screen=shop;i.issue_id=1002;i.publication_id=11;B.recommended=false;end", nextIntent())
        assertEquals(card("new_issues", "111002,", 1, "New issues", "issue"), lastEvent())

        click("Hair")
        assertEquals("#Intent;action=com.essentialgroom.action.OPEN_CATEGORY;S.category_name=Hair;i.category_id=2;end", nextIntent())
        click("View all")
        assertEquals("#Intent;action=com.essentialgroom.action.OPEN_LIST;S.list_code=new_issues;i.cards_quantity=2;S.card_type=issue;S.list_title=New%20issues;end", nextIntent())
    }

    @Test
    fun bannersOpenTheirDestinationsAndTrackTheirKindAndCondition() {
        // Two banners without a target are appended to the server data before launch, so they
        // appear in the list.
        server.data.getAsJsonArray("banners").run {
            add(JsonParser.parseString("""{"id": 8, "kind": "link", "title": "Soon"}"""))
            add(JsonParser.parseString("""{"id": 9, "kind": "external", "title": "Elsewhere"}"""))
        }
        launch()
        waitForText("Downloads")
        mapOf(
            "Your library" to "essentialgroom://library#Intent;package=com.essentialgroom;end" +
                " banner_click {banner_condition=none, banner_dest_screen=essentialgroom://library, banner_id=2, banner_type=link}",
            "Sign in" to "#Intent;action=com.essentialgroom.action.OPEN_ACTION;S.target=sign_in;end" +
                " banner_click {banner_condition=signed_in, banner_dest_screen=sign_in, banner_id=3, banner_type=action}",
            "Summer sale" to "#Intent;action=com.essentialgroom.action.OPEN_CAMPAIGN;S.target=sale;S.campaign_code=SUMMER;end" +
                " banner_click {banner_campaign_id=SUMMER, banner_condition=subscription, banner_dest_screen=sale, banner_id=4, banner_type=action}",
            "Our site" to "https://www.essentialgroom.com/" +
                " banner_click {banner_condition=no_subscription, banner_dest_screen=https://www.essentialgroom.com/, banner_id=5, banner_type=external}",
            "All access" to "#Intent;action=com.essentialgroom.action.OPEN_PRODUCT;S.product_id=7;end" +
                " banner_click {banner_condition=none, banner_dest_screen=product_page, banner_id=6, banner_type=product}",
            "Downloads" to "#Intent;action=com.essentialgroom.action.OPEN_SCREEN;S.screen=downloads;end" +
                " banner_click {banner_condition=none, banner_dest_screen=downloads, banner_id=7, banner_type=destination}"
        ).forEach { (banner, expected) ->
            click(banner)
            // The banner text is the assertion message, so a failure names the banner that broke.
            assertEquals(banner, expected, nextIntent() + " " + lastEvent())
        }
        // Without a target a link or external banner opens nothing; its click is tracked all the same.
        listOf("Soon" to "8, banner_type=link", "Elsewhere" to "9, banner_type=external").forEach { (banner, expected) ->
            click(banner)
            // expected holds the id followed by the banner type, so for "Soon" the event ends in
            // banner_id=8, banner_type=link.
            assertEquals("banner_click {banner_condition=none, banner_dest_screen=, banner_id=$expected}", lastEvent())
        }
        // Every earlier intent was consumed by nextIntent, so this shows that neither targetless
        // banner started anything.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun shopReloadsWhenTheConnectionComesBack() {
        launch()
        waitForText("New issues")
        retitle("Back online")
        // Each registered network callback sees the network lost and then available again, and the
        // screen must answer with a reload.
        val network = ShadowNetwork.newInstance(1)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach {
            it.onLost(network)
            it.onAvailable(network)
        }
        waitForText("Back online")
    }

    @Test
    fun subscriptionLinkOpensTheOfferWhichClosesOnlyWhenPaid() {
        launch()
        waitForText("Subscribe")
        click("Subscribe")
        val fm = activity.supportFragmentManager
        waitFor { fm.findFragmentByTag(MultiSubscriptionDialog.TAG) != null }
        val dialog = (fm.findFragmentByTag(MultiSubscriptionDialog.TAG) as DialogFragment).requireView()
        // Passing the dialog's view looks for Subscribe inside the dialog rather than on the
        // storefront.
        click("Subscribe", dialog)
        assertTrue("The payment was not completed." in texts(dialog))
        assertTrue(fm.findFragmentByTag(MultiSubscriptionDialog.TAG)!!.isAdded)

        // Once the billing backend lets payments through, the same click closes the dialog.
        BillingBackend.paymentsGoThrough = true
        click("Subscribe", dialog)
        waitFor { fm.findFragmentByTag(MultiSubscriptionDialog.TAG) == null }
    }

    @Test
    fun activityResultsReloadOrCheckTheSubscription() {
        launch()
        waitForText("New issues")
        retitle("Reloaded")
        // A cancelled result for request 1001 must not reload, so after idling the new title is
        // still absent.
        fragment.onActivityResult(1001, Activity.RESULT_CANCELED, null)
        repeat(20) { idle() }
        assertFalse("Reloaded" in texts())
        // Each pair is a request code and a result code that should reload. The title changes per
        // pair, so each wait can only succeed on a fresh reload.
        listOf(1001 to Activity.RESULT_OK, 1011 to 1000, 1012 to 1001).forEach { (request, result) ->
            retitle("Reloaded $request")
            fragment.onActivityResult(request, result, null)
            waitForText("Reloaded $request")
        }

        // Request 1024 checks the subscription. With no purchase the screen shows the generic
        // error, and after product 7 is bought it reloads.
        fragment.onActivityResult(1024, Activity.RESULT_OK, null)
        waitForText("Something went wrong.")
        BillingBackend.paymentsGoThrough = true
        BillingBackend.purchase(7)
        retitle("Subscribed")
        fragment.onActivityResult(1024, Activity.RESULT_OK, null)
        waitForText("Subscribed")
    }
}
