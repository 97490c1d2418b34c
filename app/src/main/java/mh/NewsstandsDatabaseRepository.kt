package mh

import android.app.Application
import android.content.Context
import com.essentialgroom.R
import javax.inject.Inject

data class NewsstandInfo(val id: Int)

/** The selected newsstand: the one the store selector saved, else the configured default. */
class NewsstandsDatabaseRepository @Inject constructor(private val application: Application) {

    fun getNewsstandInfo() = NewsstandInfo(
        application.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
            .getInt(NEWSSTAND_ID, application.resources.getInteger(R.integer.default_newsstand_id))
    )

    companion object {
        const val SETTINGS = "settings"
        const val NEWSSTAND_ID = "newsstand_id"
    }
}
