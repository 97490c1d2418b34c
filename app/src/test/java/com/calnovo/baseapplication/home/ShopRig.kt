/*
 * The base class for storefront UI tests. Each test starts with the analytics events cleared,
 * billing reset and the settings base URL pointing at the local server, then calls launch and
 * drives the screen through text lookups, clicks and waits. Intents the app starts are read back
 * from Robolectric's shadow application.
 */
package com.calnovo.baseapplication.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovo.baseapplication.MainActivity
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.essentialgroom.R
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.analytics.AnalyticsBackend
import stubs.billing.BillingBackend
import stubs.newsstand.NewsstandServer
import java.io.File
import java.time.Duration

/** The launcher activity against the stand-in server, fed with the sample data (Maven runs tests in app/). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h1600dp")
abstract class ShopRig {
    val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test starts its own server here and stop
     * shuts it down.
     */
    val server = NewsstandServer(File("../stubs/data/newsstand.json"))
    val url = server.start()
    lateinit var activity: MainActivity
    val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.content) as StorefrontFragment

    @Before
    fun reset() {
        AnalyticsBackend.events.clear()
        BillingBackend.reset()
        // This must run before launch so the API service is built against this URL.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("newsstand_api_url", url).commit()
    }

    @After
    fun stop() = server.shutdown()

    fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Lists the root and all of its descendants in pre-order.
     */
    fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun texts(root: View = activity.window.decorView) = views(root).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }

    /**
     * Advances the looper between checks and fails after 10 s of real time, listing the texts on
     * screen.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; on screen: ${texts()}" }
            idle()
        }
    }

    fun waitForText(text: String) = waitFor { text in texts() }

    fun click(text: String, root: View = activity.window.decorView) {
        // Clicks the first shown view whose text equals the given text, and throws if no view
        // matches.
        views(root).first { it.isShown && (it as? TextView)?.text == text }.performClick()
        idle()
    }

    /**
     * Changes the title of the first storefront list in the server's JSON.
     */
    fun retitle(title: String) = server.data.getAsJsonArray("storefront")[0].asJsonObject.addProperty("title", title)

    fun nextStarted(): Intent {
        var intent: Intent? = null
        // Each started intent is taken off the shadow's queue, so repeated calls return successive
        // intents.
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    fun nextIntent() = nextStarted().toUri(0)

    /**
     * Formats the event name followed by its params sorted by key, so the string does not depend
     * on map order.
     */
    fun lastEvent() = AnalyticsBackend.events.last().run { "$name ${params.toSortedMap()}" }
}
