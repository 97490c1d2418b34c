/*
 * Reads and writes two reader settings, thumbnail navigation and the default reading mode, in the
 * same private preferences file where NewsstandsApi looks for its base URL.
 */
package ee

import android.app.Application
import android.content.Context
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import fi.NewsstandsApi
import javax.inject.Inject

/** The reader's settings, kept in the "settings" preferences. */
class ReaderConfiguration @Inject constructor(application: Application) {
    private val settings = application.getSharedPreferences(NewsstandsApi.SETTINGS, Context.MODE_PRIVATE)

    /**
     * Thumbnail navigation counts as enabled until a value has been saved.
     */
    fun shouldEnableThumbnailNavigation() = settings.getBoolean(THUMBNAIL_NAVIGATION, true)

    /**
     * Until a mode is saved, this returns the int value of the PDF read mode.
     */
    fun getDefaultReadingMode() = settings.getInt(DEFAULT_READING_MODE, ReadMode.PDF.value)

    fun saveDefaultReadingMode(value: Int) = settings.edit().putInt(DEFAULT_READING_MODE, value).apply()

    fun saveEnableThumbnailNavigation(value: Boolean) = settings.edit().putBoolean(THUMBNAIL_NAVIGATION, value).apply()

    private companion object {
        const val THUMBNAIL_NAVIGATION = "thumbnail_navigation"
        const val DEFAULT_READING_MODE = "default_reading_mode"
    }
}
