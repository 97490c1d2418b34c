/*
 * Adds ArticleAnalytics to BaseReaderActivity's injected fields; its members injector sets all
 * three.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import com.calnovo.sdk.article.analytics.ArticleAnalytics
import javax.inject.Inject

abstract class BaseHtmlReaderActivity : BaseReaderActivity() {
    @Inject
    lateinit var articleAnalytics: ArticleAnalytics
}
