/*
 * Sets the injected fields of a BaseHtmlReaderActivity from three providers, taking a value from
 * each on every injectMembers call. The constructor and create only store the providers, so
 * nothing is resolved until injection. The two inherited fields go through
 * BaseReaderActivity_MembersInjector's static setters, and articleAnalytics goes through this
 * class's own setter.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.article.analytics.ArticleAnalytics;
import com.calnovo.sdk.base.domain.analytics.ReaderAnalytics;
import com.calnovo.sdk.presentation.events.EventManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the fields that BaseHtmlReaderActivity declares (this module runs no annotation processor). */
public final class BaseHtmlReaderActivity_MembersInjector
    implements MembersInjector<BaseHtmlReaderActivity> {
  private final Provider<EventManager> eventManagerProvider;
  private final Provider<ReaderAnalytics> readerAnalyticsProvider;
  private final Provider<ArticleAnalytics> articleAnalyticsProvider;

  public BaseHtmlReaderActivity_MembersInjector(
      Provider<EventManager> eventManagerProvider,
      Provider<ReaderAnalytics> readerAnalyticsProvider,
      Provider<ArticleAnalytics> articleAnalyticsProvider) {
    this.eventManagerProvider = eventManagerProvider;
    this.readerAnalyticsProvider = readerAnalyticsProvider;
    this.articleAnalyticsProvider = articleAnalyticsProvider;
  }

  public static MembersInjector<BaseHtmlReaderActivity> create(
      Provider<EventManager> eventManagerProvider,
      Provider<ReaderAnalytics> readerAnalyticsProvider,
      Provider<ArticleAnalytics> articleAnalyticsProvider) {
    return new BaseHtmlReaderActivity_MembersInjector(
        eventManagerProvider, readerAnalyticsProvider, articleAnalyticsProvider);
  }

  /**
   * The inherited fields are set first, then this class's field. Each get() yields a new object
   * unless the binding is scoped: EventManager is a singleton, but both analytics classes are not.
   */
  @Override
  public void injectMembers(BaseHtmlReaderActivity instance) {
    BaseReaderActivity_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
    BaseReaderActivity_MembersInjector.injectReaderAnalytics(instance, readerAnalyticsProvider.get());
    injectArticleAnalytics(instance, articleAnalyticsProvider.get());
  }

  /**
   * Public and static, so other injectors can set this field the same way this class sets the
   * inherited ones.
   */
  public static void injectArticleAnalytics(
      BaseHtmlReaderActivity instance, ArticleAnalytics articleAnalytics) {
    instance.articleAnalytics = articleAnalytics;
  }
}
