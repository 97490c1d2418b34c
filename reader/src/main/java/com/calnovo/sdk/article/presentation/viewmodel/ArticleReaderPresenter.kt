/*
 * Implements the contract's Presenter, and Dagger builds it from its constructor. It keeps the
 * view and its collaborators as public properties and adds no behaviour of its own. ReaderModule
 * provides its ArticleReaderInteractor and dispatchers, and the rest come from @Inject
 * constructors.
 */
package com.calnovo.sdk.article.presentation.viewmodel

import com.calnovo.sdk.article.analytics.ArticleAnalytics
import com.calnovo.sdk.article.domain.ArticleInteractor
import com.calnovo.sdk.article.presentation.ArticleReaderContract
import com.calnovo.sdk.data.webservice.NetworkCache
import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor
import com.calnovo.sdk.presentation.common.SdkNavigator
import coroutines.CoroutineDispatchers
import javax.inject.Inject

class ArticleReaderPresenter @Inject constructor(
    override val view: ArticleReaderContract.View,
    val readerInteractor: ArticleReaderInteractor,
    val sdkNavigator: SdkNavigator,
    val articleInteractor: ArticleInteractor,
    val articleAnalytics: ArticleAnalytics,
    val dispatchers: CoroutineDispatchers,
    val networkCache: NetworkCache
) : ArticleReaderContract.Presenter
