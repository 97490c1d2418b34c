/*
 * Reads device, account and connectivity facts from the Application. It also keeps the user's
 * chosen newsstand in private shared preferences. The list of newsstands comes from three parallel
 * resource arrays. The chosen one is saved under three keys and read back only when its id key
 * exists.
 */
package com.calnovo.baseapplication.profile.domain

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.essentialgroom.R
import fi.NewsstandsApi
import stubs.signin.SignIn
import javax.inject.Inject

/** What support sends about the device and the app. */
data class DeviceMetadata(val appVersion: String, val osVersion: String, val device: String, val userId: String?)

/** A store of the newsstand; icon is its image URL. */
data class Newsstand(val id: Int, val name: String, val icon: String)

/** Device, account and store settings; stores and the saved store live in the "settings" preferences. */
class SettingsInteractor @Inject constructor(private val application: Application) {
    private val settings = application.getSharedPreferences(NewsstandsApi.SETTINGS, Context.MODE_PRIVATE)

    /**
     * A null versionName becomes an empty string. device is the manufacturer, one space, then the
     * model. userId is null when nobody is signed in.
     */
    fun getDeviceMetadata() = DeviceMetadata(
        appVersion = application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty(),
        osVersion = Build.VERSION.RELEASE,
        device = "${Build.MANUFACTURER} ${Build.MODEL}",
        userId = getSignedInUser()?.id?.toString(),
    )

    @Suppress("DEPRECATION")
    fun isConnectedToInternet() =
        application.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true

    fun hasContactUsUrl() = application.getString(R.string.contact_us_url).isNotEmpty()

    fun getSignedInUser() = SignIn.currentUser

    /**
     * Requires a signed-in user; throws NullPointerException when getSignedInUser returns null.
     */
    fun getUserInformation() = getSignedInUser()!!

    fun getNewsstands(): List<Newsstand> {
        val resources = application.resources
        val names = resources.getStringArray(R.array.newsstand_names)
        // icon paths are served by the newsstand API
        val baseUrl = NewsstandsApi.baseUrl(application)
        val icons = resources.getStringArray(R.array.newsstand_icons).map { baseUrl + it }
        // Ids, names and icons are matched by index, so names and icons need at least as many
        // entries as ids, or this throws.
        return resources.getIntArray(R.array.newsstand_ids).mapIndexed { i, id -> Newsstand(id, names[i], icons[i]) }
    }

    /**
     * Returns null until a newsstand is saved. Once the id exists, the name and icon are read as
     * non-null, since saveNewsstand writes all three in one edit.
     */
    fun getNewsstand() = if (!settings.contains(NEWSSTAND_ID)) null else Newsstand(
        settings.getInt(NEWSSTAND_ID, 0), settings.getString(NEWSSTAND_NAME, null)!!, settings.getString(NEWSSTAND_ICON, null)!!
    )

    /**
     * apply updates memory at once and writes to disk in the background, so getNewsstand sees the
     * new value immediately.
     */
    fun saveNewsstand(newsstand: Newsstand) = settings.edit()
        .putInt(NEWSSTAND_ID, newsstand.id)
        .putString(NEWSSTAND_NAME, newsstand.name)
        .putString(NEWSSTAND_ICON, newsstand.icon)
        .apply()

    companion object {
        const val NEWSSTAND_ID = "newsstand_id"
        const val NEWSSTAND_NAME = "newsstand_name"
        const val NEWSSTAND_ICON = "newsstand_icon"
    }
}
