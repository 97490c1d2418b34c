/*
 * Holds the AnalyticsRepository and the Application; Dagger builds it through @Inject.
 */
package com.calnovo.sdk.base.domain.analytics

import android.app.Application
import repository.AnalyticsRepository
import javax.inject.Inject

class ReaderAnalytics @Inject constructor(
    val analyticsRepository: AnalyticsRepository,
    val application: Application
)
