/*
 * Reads two library settings from private shared preferences into Compose state at creation. Each
 * change is written back and then the state is updated, so the screen shows what was stored. The
 * auto-delete options pair two resource arrays by position: zip stops at the shorter array, and a
 * repeated day value keeps its last label. Sync is a broadcast limited to this app's package.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.calnovo.baseapplication.profile.navigator.SettingsNavigator
import com.essentialgroom.R
import dagger.hilt.android.lifecycle.HiltViewModel
import fi.NewsstandsApi
import javax.inject.Inject

/** Library settings, kept in the "settings" preferences; options come from resources. */
@HiltViewModel
class LibraryPreferencesViewModel @Inject constructor(private val application: Application) : ViewModel() {
    private val settings = application.getSharedPreferences(NewsstandsApi.SETTINGS, Context.MODE_PRIVATE)

    val showAutoDownload = application.resources.getBoolean(R.bool.show_auto_download)
    /**
     * False until the user has stored a choice.
     */
    var automaticallyDownloadIssues by mutableStateOf(settings.getBoolean(AUTO_DOWNLOAD, false))
        private set

    /** Days after which downloads are deleted (0: never), with their labels. */
    val autoDeleteDownloadsOptions = application.resources.getIntArray(R.array.auto_delete_downloads_days).toList()
        .zip(application.resources.getStringArray(R.array.auto_delete_downloads_labels)).toMap()
    /**
     * Starts at 0 when nothing was stored.
     */
    var autoDeleteDownloadsValue by mutableIntStateOf(settings.getInt(AUTO_DELETE_DAYS, 0))
        private set

    fun onAutomaticDownloadIssuesChange(value: Boolean) {
        // apply() writes in the background, so the state changes at once without waiting for the
        // disk.
        settings.edit().putBoolean(AUTO_DOWNLOAD, value).apply()
        automaticallyDownloadIssues = value
    }

    /** Asks the library (outside this project) to sync with the account. */
    fun onLibrarySyncClick() =
        application.sendBroadcast(Intent(SettingsNavigator.ACTION_SYNC_LIBRARY).setPackage(application.packageName))

    fun onAutoDeleteDownloadOptionSelected(days: Int) {
        // Stores whatever day count the screen passes; it isn't checked against the options.
        settings.edit().putInt(AUTO_DELETE_DAYS, days).apply()
        autoDeleteDownloadsValue = days
    }

    private companion object {
        /**
         * Preference keys, also read at construction; renaming them loses the stored values.
         */
        const val AUTO_DOWNLOAD = "auto_download_issues"
        const val AUTO_DELETE_DAYS = "auto_delete_downloads_days"
    }
}
