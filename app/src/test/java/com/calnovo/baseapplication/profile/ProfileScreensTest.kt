/*
 * Robolectric tests drive the profile area through its activities and Compose UI. They check which
 * rows show, which screen or action each row opens, what lands in the "settings" shared
 * preferences, and what AnalyticsBackend and ZendeskSupport record. SignIn, AnalyticsBackend and
 * ZendeskSupport hold state reached through their type names and shared by every test, so reset()
 * clears it before each one. Tests that need the network start a NewsstandServer, save its URL
 * under "newsstand_api_url" before opening a screen, and shut it down at the end. await polls for
 * results that arrive asynchronously.
 */
package com.calnovo.baseapplication.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.calnovo.baseapplication.MainActivity
import com.calnovo.baseapplication.profile.navigator.SettingsNavigator
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.baseapplication.purchases.presentation.activity.GiapMigrationInfoActivity
import com.essentialgroom.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import ee.ReaderConfiguration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.analytics.AnalyticsBackend
import stubs.newsstand.NewsstandServer
import stubs.signin.SignIn
import stubs.zendesk.ZendeskSupport
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Polls up to 500 times, returning as soon as the condition holds. Each round lets Compose go idle
 * first, so the check sees recomposed UI, then sleeps 10 ms. That gives about 5 seconds of sleep,
 * plus idle time, before failing with an AssertionError.
 */
fun ComposeTestRule.await(condition: () -> Boolean) {
    repeat(500) {
        waitForIdle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

/**
 * True when any recorded event has exactly this name; parameters and later events don't matter.
 */
fun tracked(name: String) = AnalyticsBackend.events.any { it.name == name }

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    /**
     * The empty rule sets no content of its own, so Compose is reached through the activities the
     * tests launch with ActivityScenario.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The screens save their choices to this same file, and the tests read them back from here.
     */
    private val settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Runs before each test with the user signed out, no events and no support screens, so one
     * test's sign-in or tracking cannot satisfy another's assertions.
     */
    @Before
    fun reset() {
        SignIn.signOut()
        AnalyticsBackend.events.clear()
        ZendeskSupport.shown.clear()
    }

    /**
     * The screen constant in the calling intent picks the sub-screen; the scenario is returned so
     * a caller can close it with use.
     */
    private fun open(screen: String) = ActivityScenario.launch<ProfileActivity>(ProfileActivity.getCallingIntent(app, screen))

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    /**
     * Each call pops one started activity, so calls must match clicks in order.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /**
     * Takes the first text of every clickable node in screen order; a row with a title and a
     * subtitle yields only its title.
     */
    private fun rowTitles() = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].first().text }

    /**
     * Native graphics mode makes drawing the decor view into a bitmap produce real pixels for the
     * icon check below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun profileShowsRowsPerFlagsOpensThemAndRefreshesOnAResult() {
        // start returns a base URL that paths such as "stores/xx.png" are appended to; it is saved
        // before MainActivity launches so the profile loads from it.
        val server = NewsstandServer(File("../stubs/data/newsstand.json"))
        val url = server.start()
        settings.edit().putString("newsstand_api_url", url).commit()
        lateinit var activity: MainActivity
        // The tab is switched inside onActivity, on the main thread, and the activity is kept so
        // its for-result intents can be read.
        ActivityScenario.launch(MainActivity::class.java).onActivity {
            activity = it
            it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_profile
        }
        rule.waitForIdle()
        // Signed out, the first row reads Sign in and there is no Favourites row.
        assertEquals(listOf("Sign in", "Payment information", "Preferences", "Support", "About", "Store"), rowTitles())
        assert(tracked("Profile"))
        // Each click's for-result intent is reduced to one label: the screen extra, else the
        // action, else the target class name. Payment information, for example, starts
        // GiapMigrationInfoActivity by class and so yields that class's name.
        val destinations = listOf("Sign in", "Payment information", "Preferences", "Support", "About", "Store").map {
            click(it)
            rule.waitForIdle()
            shadowOf(activity).nextStartedActivityForResult.intent.run { getStringExtra("screen") ?: action ?: component!!.className }
        }
        val giap = GiapMigrationInfoActivity::class.java.name
        assertEquals(listOf(SettingsNavigator.ACTION_SIGN_IN, giap, "preferences", "support", "licenses", "newsstands"), destinations)

        // The store selector saves the choice where the newsstand reads it, and the profile shows it.
        val selector = ActivityScenario.launchActivityForResult<ProfileActivity>(ProfileActivity.getCallingIntent(app, ProfileActivity.NEWSSTANDS))
        rule.onNodeWithText("Choose your store").assertExists()
        click("United Kingdom")
        assertEquals(Activity.RESULT_OK, selector.result.resultCode)
        selector.close()
        // The defaults 0 and null differ from the expected values, so a missing write fails the
        // check.
        assertEquals(listOf(2, "United Kingdom"), listOf(settings.getInt("newsstand_id", 0), settings.getString("newsstand_name", null)))
        SignIn.signIn(SignIn.User(42, "Ada Lovelace"))
        // The sign-in result is delivered to MainActivity as the answer to an ACTION_SIGN_IN
        // request, and the rows are read again only after that.
        shadowOf(activity).receiveResult(Intent(SettingsNavigator.ACTION_SIGN_IN), Activity.RESULT_OK, null)
        rule.waitForIdle()
        // Signed in, the first row shows the user's name and Favourites follows Payment
        // information.
        assertEquals(listOf("Ada Lovelace", "Payment information", "Favourites", "Preferences", "Support", "About", "Store"), rowTitles())
        // The store row shows the chosen store's icon (the stand-in's dark red for the UK), fetched from the API.
        val screen = activity.window.decorView
        // Each poll redraws the whole window into an ARGB_8888 bitmap and passes once any pixel
        // equals that exact colour value, since the icon arrives later from the server.
        rule.await {
            val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).apply { screen.draw(Canvas(this)) }
            IntArray(shot.width * shot.height).apply { shot.getPixels(this, 0, shot.width, 0, 0, shot.width, shot.height) }
                .contains(0xFFB71C1C.toInt())
        }
        // An unknown store code on the icon path gets a 404, not an image.
        assertEquals(404, (URL(url + "stores/xx.png").openConnection() as HttpURLConnection).responseCode)
        server.shutdown()
        click("Ada Lovelace")
        rule.waitForIdle()
        // Once signed in, the name row opens the user-id screen, where the same position opened
        // sign-in before.
        assertEquals("user_id", shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("screen"))
    }

    @Test
    fun preferencesMenuOpensEachScreenAndNotificationsOnlyForASignedInUser() {
        // use closes this first scenario before signing in, so the second launch builds the menu
        // for a signed-in user.
        open(ProfileActivity.PREFERENCES).use {
            rule.onNodeWithText("Library").assertExists()
            rule.onNodeWithText("Notifications").assertDoesNotExist()
        }
        SignIn.signIn(SignIn.User(42, "Ada Lovelace"))
        open(ProfileActivity.PREFERENCES)
        // Library, Reader and Notifications carry a screen extra; Download options has none, hence
        // the fallback to the action.
        val opened = listOf("Library", "Download options", "Reader", "Notifications").map {
            click(it)
            nextStarted().run { getStringExtra("screen") ?: action }
        }
        assertEquals(listOf("library", SettingsNavigator.ACTION_DOWNLOAD_OPTIONS, "reader", "notifications"), opened)
    }

    @Test
    fun libraryPreferencesSyncAndSaveTheirSettings() {
        open(ProfileActivity.LIBRARY)
        click("Sync library")
        // Sync library opens no screen; the last broadcast sent must carry ACTION_SYNC_LIBRARY.
        assertEquals(SettingsNavigator.ACTION_SYNC_LIBRARY, shadowOf(app).broadcastIntents.last().action)
        click("Download new issues")
        rule.onNodeWithText("Download new issues").assertIsOn()
        // The switch saves at once; the false default makes an unsaved toggle fail here.
        assert(settings.getBoolean("auto_download_issues", false))
        // Clicking the current value, Never, offers the choices, and After a week is saved as 7
        // days.
        click("Never")
        click("After a week")
        rule.onNodeWithText("After a week").assertExists()
        assertEquals(7, settings.getInt("auto_delete_downloads_days", 0))
    }

    @Test
    fun readerPreferencesSaveAndTrackTheirSettings() {
        open(ProfileActivity.READER)
        // Opening the screen alone must log this event.
        assert(tracked("Reader Preferences"))
        click("Thumbnail navigation")
        // One click turns the switch off, so it starts on; the logged event carries enabled as the
        // string "false".
        rule.onNodeWithText("Thumbnail navigation").assertIsOff()
        assertEquals(mapOf("enabled" to "false"), AnalyticsBackend.events.last { it.name == "Thumbnail Navigation" }.params)
        click("Page view")
        // Page view is the current mode; choosing Text view stores mode 1.
        click("Text view")
        rule.onNodeWithText("Text view").assertExists()
        // A fresh ReaderConfiguration on the same application reads the saved values, showing the
        // screen writes where the reader reads.
        val configuration = ReaderConfiguration(app)
        assertEquals(listOf(false, 1), listOf(configuration.shouldEnableThumbnailNavigation(), configuration.getDefaultReadingMode()))
    }

    @Test
    fun notificationPreferencesLoadAndSaveThroughTheApiAndShowFailures() {
        // User 42 starts with delivery on and marketing off; 42 is the id of the user signed in
        // below, and the screen loads and saves under that key.
        val server = NewsstandServer(JsonParser.parseString(
            """{"notificationPreferences": {"42": {"allowDeliveryNotification": true, "allowMarketingNotification": false}}}"""
        ).asJsonObject)
        settings.edit().putString("newsstand_api_url", server.start()).commit()
        SignIn.signIn(SignIn.User(42, "Ada Lovelace"))
        // The stand-in answers only once it can take the data's lock: while the test holds it, the load is pending.
        synchronized(server.data) {
            open(ProfileActivity.NOTIFICATIONS)
            // The dialog is checked while the reply is still held back; outside the lock the load
            // might already have finished.
            rule.onNode(isDialog()).assertExists()
        }
        // Once the lock is released the load completes, the dialog closes and the switches show
        // the server's values.
        rule.await { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("New issues").assertIsOn()
        click("News and offers")
        // Waits until the server's copy of the marketing flag turns true, which shows the save was
        // sent.
        rule.await { server.data.getAsJsonObject("notificationPreferences")["42"].asJsonObject["allowMarketingNotification"].asBoolean }
        rule.await { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("News and offers").assertIsOn()
        // Every later request gets a 500. Toggling New issues shows the error text and leaves the
        // switch on, so a failed save is not shown as done.
        server.failWith = 500
        click("New issues")
        rule.await { rule.onAllNodesWithText("Something went wrong.").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("New issues").assertIsOn()
        server.shutdown()
    }

    @Test
    fun supportOpensZendeskAndLinksAndShowsTheNetworkErrorOffline() {
        open(ProfileActivity.SUPPORT)
        assert(tracked("Support"))
        click("Contact us")
        // Each support screen opens asynchronously, so the test waits for it to be recorded before
        // clicking on.
        rule.await { ZendeskSupport.shown.isNotEmpty() }
        click("FAQ")
        rule.await { ZendeskSupport.shown.size == 2 }
        assertEquals(listOf("contact_us", "help"), ZendeskSupport.shown.map { it.name })
        // Help is limited to two categories, and the contact form sends the OS version as a field.
        assertEquals(listOf("Subscriptions", "Reading"), ZendeskSupport.shown[1].settings["categories"])
        assert((ZendeskSupport.shown[0].settings["fields"] as Map<*, *>).containsKey("os_version"))
        click("How to navigate")
        // These two rows leave support: one by action, the other by an intent whose data is the
        // external_url string.
        assertEquals(SettingsNavigator.ACTION_HOW_TO_NAVIGATE, nextStarted().action)
        click("Visit our website")
        assertEquals(app.getString(R.string.external_url), nextStarted().dataString)
        // With no active network, FAQ shows the error and opens nothing, so the count stays at 2.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click("FAQ")
        rule.await { rule.onAllNodesWithText("No connection. Check your network.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(2, ZendeskSupport.shown.size)
    }

    @Test
    fun userIdScreenShowsTheSignedInUsersId() {
        SignIn.signIn(SignIn.User(42, "Ada Lovelace"))
        open(ProfileActivity.USER_ID)
        // The screen shows the signed-in user's numeric id as text.
        rule.onNodeWithText("42").assertExists()
        assert(tracked("User ID"))
    }

    @Test
    fun licenceScreenListsTheLicencesThatShipWithTheApp() {
        open(ProfileActivity.LICENSES)
        // Every name in the bundled raw resource must appear, so an entry added to that file is
        // checked without editing this test.
        val shipped = JsonParser.parseReader(app.resources.openRawResource(R.raw.third_party_licenses).reader()).asJsonArray
        // Waits for one known entry first, because the list fills in after the screen opens.
        rule.await { rule.onAllNodesWithText("Retrofit").fetchSemanticsNodes().isNotEmpty() }
        shipped.forEach { rule.onNodeWithText(it.asJsonObject["name"].asString).assertExists() }
    }
}
