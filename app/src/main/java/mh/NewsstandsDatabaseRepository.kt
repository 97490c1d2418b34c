package mh

import android.app.Application
import android.content.Context
import com.calnovo.baseapplication.profile.domain.SettingsInteractor
import com.essentialgroom.R
import fi.NewsstandsApi
import javax.inject.Inject

data class NewsstandInfo(val id: Int)

/** The selected newsstand: the one the store selector saved, else the configured default. */
class NewsstandsDatabaseRepository @Inject constructor(private val application: Application) {

    fun getNewsstandInfo() = NewsstandInfo(
        application.getSharedPreferences(NewsstandsApi.SETTINGS, Context.MODE_PRIVATE)
            .getInt(SettingsInteractor.NEWSSTAND_ID, application.resources.getInteger(R.integer.default_newsstand_id))
    )
}
