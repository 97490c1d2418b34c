/*
 * Checks profile rules that depend on build configuration by running view models against
 * ConfiguredApp, an Application whose Resources return given booleans, strings and string arrays
 * and fall back to the real app's values. contactUs builds the support view model with every
 * dependency made from the configured app, triggers the contact action and then pulls the first
 * started activity off the main looper. The other tests check that reader preferences reject
 * unsupported reading modes and that the payment information screen shows its toolbar, tracks its
 * screen and finishes from home.
 */
package com.calnovo.baseapplication.profile

import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import com.calnovo.baseapplication.profile.domain.SettingsInteractor
import com.calnovo.baseapplication.profile.navigator.SettingsNavigator
import com.calnovo.baseapplication.profile.presentation.viewmodel.ReaderPreferencesViewModel
import com.calnovo.baseapplication.profile.presentation.viewmodel.SupportViewModel
import com.calnovo.baseapplication.purchases.presentation.activity.GiapMigrationInfoActivity
import com.calnovo.baseapplication.webview.navigator.WebViewNavigator
import com.calnovo.baseapplication.zendesk.navigator.ZendeskNavigator
import com.essentialgroom.R
import coroutines.CoroutineDispatchers
import ee.ReaderConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import re.ExternalLinksNavigator
import stubs.analytics.AnalyticsBackend
import uf.ReaderPreferencesAnalytics
import uf.SettingsAnalytics
import wf.DeviceMetadataMapper
import yg.ConfigurationRepository
import zg.ResourcesRepository

/** The app with some resource values set otherwise, as another build's configuration would. */
class ConfiguredApp(values: Map<Int, Any>) : Application() {
    private val app = RuntimeEnvironment.getApplication()
    private val configured = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
        // as? treats a value of the wrong type as absent, so the real resource is returned
        // instead.
        override fun getBoolean(id: Int) = values[id] as? Boolean ?: super.getBoolean(id)
        override fun getString(id: Int) = values[id] as? String ?: super.getString(id)
        override fun getStringArray(id: Int) = values[id] as? Array<String> ?: super.getStringArray(id)
    }

    init {
        // Attaching the real application as base context gives this Application working services
        // and assets, while only its Resources are replaced.
        attachBaseContext(app)
    }

    override fun getResources() = configured
}

@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun contactUs(contactUsUrl: String): Intent {
        val configured = ConfiguredApp(mapOf(R.bool.zendesk_show_contact_us to false, R.string.contact_us_url to contactUsUrl))
        val mapper = DeviceMetadataMapper()
        SupportViewModel(
            configured, ConfigurationRepository(configured), ResourcesRepository(configured), SettingsAnalytics(configured),
            SettingsInteractor(configured), SettingsNavigator(configured), WebViewNavigator(configured),
            ExternalLinksNavigator(configured), ZendeskNavigator(configured, mapper), mapper, CoroutineDispatchers(),
        ).onContactUsClick()
        // Polls up to 500 times, idling the main looper and sleeping 10 ms, because the click may
        // start its activity only after background work.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing opened")
    }

    @Test
    fun withoutZendeskContactUsOpensThePageWithTheMetadataOrElseAnEmail() {
        AnalyticsBackend.events.clear()
        val page = contactUs("https://www.essentialgroom.com/contact").data!!
        // The query is stripped so the configured URL can be compared on its own. Metadata such as
        // os_version and app_version is added as query parameters.
        assertEquals("https://www.essentialgroom.com/contact", page.buildUpon().clearQuery().build().toString())
        assertNotNull(page.getQueryParameter("os_version"))
        assertEquals("1.0", page.getQueryParameter("app_version"))
        assert(tracked("Contact Us"))

        // An empty contact URL falls back to a mail intent whose subject carries the same
        // metadata.
        val email = contactUs("")
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:support@essentialgroom.com"), listOf(email.action, email.dataString))
        assert(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("app_version: 1.0, os_version: "))
    }

    @Test
    fun readerPreferencesAcceptOnlyPdfAndHtmlOptions() {
        // epub is not an accepted option, so constructing the view model throws
        // IllegalStateException.
        val configured = ConfiguredApp(mapOf(R.array.reading_mode_options to arrayOf("pdf", "epub")))
        assertThrows(IllegalStateException::class.java) {
            ReaderPreferencesViewModel(
                ResourcesRepository(configured), ConfigurationRepository(configured),
                ReaderConfiguration(configured), ReaderPreferencesAnalytics(configured),
            )
        }
    }

    @Test
    fun paymentInformationOpensWithItsToolbarAndIsTracked() {
        AnalyticsBackend.events.clear()
        val activity = Robolectric.buildActivity(GiapMigrationInfoActivity::class.java).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Payment information", toolbar.title)
        assertNotNull(toolbar.navigationIcon)
        assert(AnalyticsBackend.events.any { it.kind == "screen" && it.name == "GIAP Migration Info" })
        // The home item is the toolbar's up button, and clicking it finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assert(activity.isFinishing)
    }
}
