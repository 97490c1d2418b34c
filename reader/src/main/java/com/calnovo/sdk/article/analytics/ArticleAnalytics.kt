/*
 * Holds an injected AnalyticsRepository and declares no methods of its own.
 */
package com.calnovo.sdk.article.analytics

import repository.AnalyticsRepository
import javax.inject.Inject

class ArticleAnalytics @Inject constructor(val analyticsRepository: AnalyticsRepository)
