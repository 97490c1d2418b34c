package zg

import android.app.Application
import javax.inject.Inject

/** The app's resources, for code that has no context of its own. */
class ResourcesRepository @Inject constructor(private val application: Application) {

    fun getString(id: Int): String = application.getString(id)

    fun getBoolean(id: Int): Boolean = application.resources.getBoolean(id)
}
