/*
 * Builds ArticleReaderPresenter objects from seven dependencies: view, reader and article
 * interactors, navigator, article analytics, coroutine dispatchers and network cache. create and
 * the public constructor only store the providers and resolve none of them. get() resolves each
 * provider and forwards the values to newInstance, which calls the presenter constructor, so every
 * get() yields a new presenter.
 */
package com.calnovo.sdk.article.presentation.viewmodel;

import com.calnovo.sdk.article.analytics.ArticleAnalytics;
import com.calnovo.sdk.article.domain.ArticleInteractor;
import com.calnovo.sdk.article.presentation.ArticleReaderContract;
import com.calnovo.sdk.data.webservice.NetworkCache;
import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor;
import com.calnovo.sdk.presentation.common.SdkNavigator;

import coroutines.CoroutineDispatchers;

import javax.inject.Provider;

public final class ArticleReaderPresenter_Factory implements Provider {
  /**
   * The view comes from a provider like every other dependency, so whichever binding supplies
   * ArticleReaderContract.View decides which view the presenter talks to.
   */
  private final Provider<ArticleReaderContract.View> viewProvider;

  private final Provider<ArticleReaderInteractor> readerInteractorProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  private final Provider<ArticleInteractor> articleInteractorProvider;

  private final Provider<ArticleAnalytics> articleAnalyticsProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<NetworkCache> networkCacheProvider;

  /**
   * Providers are stored, not called, so building this factory never causes any dependency to be
   * created.
   */
  public ArticleReaderPresenter_Factory(
      Provider<ArticleReaderContract.View> viewProvider,
      Provider<ArticleReaderInteractor> readerInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<ArticleInteractor> articleInteractorProvider,
      Provider<ArticleAnalytics> articleAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<NetworkCache> networkCacheProvider) {
    this.viewProvider = viewProvider;
    this.readerInteractorProvider = readerInteractorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.articleInteractorProvider = articleInteractorProvider;
    this.articleAnalyticsProvider = articleAnalyticsProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.networkCacheProvider = networkCacheProvider;
  }

  public static ArticleReaderPresenter_Factory create(
      Provider<ArticleReaderContract.View> viewProvider,
      Provider<ArticleReaderInteractor> readerInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<ArticleInteractor> articleInteractorProvider,
      Provider<ArticleAnalytics> articleAnalyticsProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<NetworkCache> networkCacheProvider) {
    return new ArticleReaderPresenter_Factory(
        viewProvider,
        readerInteractorProvider,
        sdkNavigatorProvider,
        articleInteractorProvider,
        articleAnalyticsProvider,
        dispatchersProvider,
        networkCacheProvider);
  }

  /**
   * Lets callers that already hold all seven dependencies build a presenter without providers.
   * Argument order mirrors the constructor, and each parameter type is distinct, so a misordered
   * call fails to compile.
   */
  public static ArticleReaderPresenter newInstance(
      ArticleReaderContract.View view,
      ArticleReaderInteractor readerInteractor,
      SdkNavigator sdkNavigator,
      ArticleInteractor articleInteractor,
      ArticleAnalytics articleAnalytics,
      CoroutineDispatchers dispatchers,
      NetworkCache networkCache) {
    return new ArticleReaderPresenter(
        view,
        readerInteractor,
        sdkNavigator,
        articleInteractor,
        articleAnalytics,
        dispatchers,
        networkCache);
  }

  @Override
  public ArticleReaderPresenter get() {
    // Providers are queried in parameter order, one get() each. If any provider throws, no
    // presenter is built and the exception propagates to the caller.
    return newInstance(
        viewProvider.get(),
        readerInteractorProvider.get(),
        sdkNavigatorProvider.get(),
        articleInteractorProvider.get(),
        articleAnalyticsProvider.get(),
        dispatchersProvider.get(),
        networkCacheProvider.get());
  }
}
