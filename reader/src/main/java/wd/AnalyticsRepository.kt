package wd

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

/** The app's analytics events, named by string resources. */
@Singleton
class AnalyticsRepository @Inject constructor(private val application: Application)
