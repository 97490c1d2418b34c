package com.calnovo.sdk.article.presentation.activity

import com.calnovo.sdk.article.presentation.ArticleReaderContract
import javax.inject.Inject

/** Shows one article; the checked-in Hilt_ArticleReaderActivity injects it when it gets a context. */
class ArticleReaderActivity : Hilt_ArticleReaderActivity(), ArticleReaderContract.View {
    @Inject
    lateinit var mainPresenter: ArticleReaderContract.Presenter
}
