package com.calnovo.sdk.article.analytics

import wd.AnalyticsRepository
import javax.inject.Inject

class ArticleAnalytics @Inject constructor(val analyticsRepository: AnalyticsRepository)
