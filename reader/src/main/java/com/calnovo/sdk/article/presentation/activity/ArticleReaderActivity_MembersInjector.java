/*
 * Fills the injectable fields of an ArticleReaderActivity that already exists. injectMembers asks
 * each of four providers for one value and writes it into the activity. Fields declared in
 * superclasses are set through those classes' own injector helpers, so this class only writes
 * mainPresenter itself. The static create and injectMainPresenter helpers let callers build the
 * injector or set the presenter without going through an instance.
 */
package com.calnovo.sdk.article.presentation.activity;

import com.calnovo.sdk.article.analytics.ArticleAnalytics;
import com.calnovo.sdk.article.presentation.ArticleReaderContract;
import com.calnovo.sdk.base.domain.analytics.ReaderAnalytics;
import com.calnovo.sdk.presentation.events.EventManager;
import com.calnovo.sdk.presentation.reader.view.activity.BaseHtmlReaderActivity_MembersInjector;
import com.calnovo.sdk.presentation.reader.view.activity.BaseReaderActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ArticleReaderActivity_MembersInjector
    implements MembersInjector<ArticleReaderActivity> {
  private final Provider<EventManager> eventManagerProvider;

  private final Provider<ReaderAnalytics> readerAnalyticsProvider;

  private final Provider<ArticleAnalytics> articleAnalyticsProvider;

  private final Provider<ArticleReaderContract.Presenter> mainPresenterProvider;

  public ArticleReaderActivity_MembersInjector(
      Provider<EventManager> eventManagerProvider,
      Provider<ReaderAnalytics> readerAnalyticsProvider,
      Provider<ArticleAnalytics> articleAnalyticsProvider,
      Provider<ArticleReaderContract.Presenter> mainPresenterProvider) {
    this.eventManagerProvider = eventManagerProvider;
    this.readerAnalyticsProvider = readerAnalyticsProvider;
    this.articleAnalyticsProvider = articleAnalyticsProvider;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ArticleReaderActivity> create(
      Provider<EventManager> eventManagerProvider,
      Provider<ReaderAnalytics> readerAnalyticsProvider,
      Provider<ArticleAnalytics> articleAnalyticsProvider,
      Provider<ArticleReaderContract.Presenter> mainPresenterProvider) {
    return new ArticleReaderActivity_MembersInjector(
        eventManagerProvider,
        readerAnalyticsProvider,
        articleAnalyticsProvider,
        mainPresenterProvider);
  }

  /**
   * Writes the presenter straight into the activity's field with no null check, so a null
   * presenter is stored as given.
   */
  public static void injectMainPresenter(
      ArticleReaderActivity instance, ArticleReaderContract.Presenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  @Override
  public void injectMembers(ArticleReaderActivity instance) {
    // Inherited fields are set first, base reader before HTML reader, and then the field this
    // activity declares. Every provider is queried again on each injectMembers call, so calling it
    // twice overwrites the fields with whatever the providers return the second time.
    BaseReaderActivity_MembersInjector.injectEventManager(
        instance, eventManagerProvider.get());
    BaseReaderActivity_MembersInjector.injectReaderAnalytics(
        instance, readerAnalyticsProvider.get());
    BaseHtmlReaderActivity_MembersInjector.injectArticleAnalytics(
        instance, articleAnalyticsProvider.get());
    injectMainPresenter(instance, mainPresenterProvider.get());
  }
}
