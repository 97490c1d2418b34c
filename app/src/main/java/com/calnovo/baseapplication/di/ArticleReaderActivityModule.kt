package com.calnovo.baseapplication.di

import android.app.Activity
import com.calnovo.sdk.article.presentation.ArticleReaderContract
import com.calnovo.sdk.article.presentation.activity.ArticleReaderActivity_GeneratedInjector
import com.calnovo.sdk.article.presentation.viewmodel.ArticleReaderPresenter
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/** The article reader's view is its activity; its presenter is ArticleReaderPresenter. */
@Module
@InstallIn(ActivityComponent::class)
object ArticleReaderActivityModule {
    @Provides
    fun provideView(activity: Activity): ArticleReaderContract.View = activity as ArticleReaderContract.View

    @Provides
    fun providePresenter(presenter: ArticleReaderPresenter): ArticleReaderContract.Presenter = presenter
}

/** Lets the checked-in Hilt_ArticleReaderActivity cast its activity component to its injector. */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface ArticleReaderActivityInjection : ArticleReaderActivity_GeneratedInjector
