/*
 * Starts activities from the application context. Profile screens open through ProfileActivity's
 * calling intent, and other destinations open by an implicit action string.
 */
package com.calnovo.baseapplication.profile.navigator

import android.app.Application
import android.content.Intent
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import javax.inject.Inject

/**
 * Opens the profile's screens (ProfileActivity) and, by action, the destinations that live outside
 * this project.
 */
class SettingsNavigator @Inject constructor(private val application: Application) {
    /**
     * If no activity handles this action, startActivity throws ActivityNotFoundException.
     */
    fun navigateToHowToNavigate() = start(Intent(ACTION_HOW_TO_NAVIGATE))

    fun navigateToScreen(screen: String) = start(screenIntent(screen))

    /**
     * Builds the intent without starting it.
     */
    fun screenIntent(screen: String) = ProfileActivity.getCallingIntent(application, screen)

    /**
     * An Application context has no task, so NEW_TASK is needed or startActivity throws.
     */
    fun start(intent: Intent) = application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    companion object {
        const val ACTION_SIGN_IN = "com.essentialgroom.action.SIGN_IN"
        const val ACTION_PAYMENT_SUMMARY = "com.essentialgroom.action.PAYMENT_SUMMARY"
        const val ACTION_FAVORITES = "com.essentialgroom.action.FAVORITES"
        const val ACTION_DOWNLOAD_OPTIONS = "com.essentialgroom.action.DOWNLOAD_OPTIONS"
        const val ACTION_HOW_TO_NAVIGATE = "com.essentialgroom.action.HOW_TO_NAVIGATE"
        const val ACTION_SYNC_LIBRARY = "com.essentialgroom.action.SYNC_LIBRARY"
    }
}
