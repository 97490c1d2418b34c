/*
 * Builds ArticleAnalytics objects for dependency injection: get() pulls one AnalyticsRepository
 * from the stored provider and passes it to newInstance, which calls the constructor directly.
 */
package com.calnovo.sdk.article.analytics;

import javax.inject.Provider;

import repository.AnalyticsRepository;

public final class ArticleAnalytics_Factory implements Provider {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public ArticleAnalytics_Factory(
          Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static ArticleAnalytics_Factory create(
          Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new ArticleAnalytics_Factory(analyticsRepositoryProvider);
  }

  public static ArticleAnalytics newInstance(
          AnalyticsRepository analyticsRepository) {
    return new ArticleAnalytics(analyticsRepository);
  }

  @Override
  public ArticleAnalytics get() {
    // The repository provider is asked anew on each call, and every call yields a separate
    // ArticleAnalytics.
    return newInstance(analyticsRepositoryProvider.get());
  }
}
