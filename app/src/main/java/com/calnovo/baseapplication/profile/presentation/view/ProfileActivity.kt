/*
 * Reads the screen key from the starting intent once and uses it three times. In onCreate it picks
 * the form: notifications as a fragment, licenses through the presenter, and everything else as
 * Compose content. In Screen() it picks the composable. In onDestroy it decides whether the
 * presenter needs releasing. The licenses screen arrives later, when the presenter calls
 * showThirdPartyLicense. Callers build the starting intent with getCallingIntent.
 */
package com.calnovo.baseapplication.profile.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import com.calnovo.baseapplication.profile.domain.SettingsInteractor
import com.calnovo.baseapplication.profile.presentation.viewmodel.ThirdPartyLicensePresenter
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import license.ThirdPartyLicense
import ui.AppTheme
import window.WindowSize
import javax.inject.Inject

/** Hosts the profile's screens, one per start, named by the SCREEN extra. */
@AndroidEntryPoint(AppCompatActivity::class)
class ProfileActivity : Hilt_ProfileActivity(), ThirdPartyLicenseView {
    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    /**
     * Lazy keeps the presenter unbuilt unless the licenses screen asks for it, and get() returns
     * the same instance each time.
     */
    @Inject
    lateinit var licensePresenter: Lazy<ThirdPartyLicensePresenter>

    /**
     * Null when the extra is missing, which reaches both else branches. For example, an intent
     * without SCREEN shows the newsstand selector, but with the action bar still visible.
     */
    private val screen by lazy { intent.getStringExtra(SCREEN) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (screen) {
            // Only on first creation, so the fragment restored after a configuration change is
            // kept rather than replaced by a fresh one.
            NOTIFICATIONS -> if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, NotificationsPreferencesFragment())
                    .commit()
            }
            // Sets no content here; it waits for the presenter's showThirdPartyLicense callback.
            LICENSES -> licensePresenter.get().getThirdPartyLibrariesLicense()
            // The store selector brings its own top bar.
            NEWSSTANDS -> {
                supportActionBar?.hide()
                show { Screen() }
            }
            else -> show { Screen() }
        }
    }

    /**
     * NOTIFICATIONS and LICENSES never reach here from onCreate, and any other unmatched key
     * renders the newsstand selector.
     */
    @Composable
    private fun Screen() = when (screen) {
        PREFERENCES -> PreferencesComposables.screen()
        LIBRARY -> LibraryPreferencesComposables.screen()
        READER -> ReaderPreferencesComposables.screen()
        SUPPORT -> SupportScreen(WindowSize.current)
        USER_ID -> UserIdScreen()
        else -> NewsstandsScreen(settingsInteractor.getNewsstands(), onBack = ::finish) {
            settingsInteractor.saveNewsstand(it)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun showThirdPartyLicense(licenses: ArrayList<ThirdPartyLicense>) = show { LicensesScreen(licenses) }

    /**
     * Every Compose screen of this activity is wrapped in AppTheme.
     */
    private fun show(content: @Composable () -> Unit) = setContent { AppTheme(content) }

    override fun onDestroy() {
        // Checked so that the Lazy presenter is not built only to be destroyed.
        if (screen == LICENSES) licensePresenter.get().onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Private, so getCallingIntent is the only way callers set it.
         */
        private const val SCREEN = "screen"
        const val PREFERENCES = "preferences"
        const val LIBRARY = "library"
        const val READER = "reader"
        const val NOTIFICATIONS = "notifications"
        const val SUPPORT = "support"
        const val USER_ID = "user_id"
        const val LICENSES = "licenses"
        const val NEWSSTANDS = "newsstands"

        fun getCallingIntent(context: Context, screen: String): Intent =
            Intent(context, ProfileActivity::class.java).putExtra(SCREEN, screen)
    }
}
