/*
 * Builds ReaderAnalytics objects from an analytics repository and the Application. get() takes one
 * value from each stored provider and hands both to newInstance, which calls the constructor,
 * giving a new ReaderAnalytics per call.
 */
package com.calnovo.sdk.base.domain.analytics;

import android.app.Application;

import javax.inject.Provider;

import repository.AnalyticsRepository;

public final class ReaderAnalytics_Factory implements Provider {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public ReaderAnalytics_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ReaderAnalytics_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new ReaderAnalytics_Factory(analyticsRepositoryProvider, applicationProvider);
  }

  public static ReaderAnalytics newInstance(
      AnalyticsRepository analyticsRepository,
      Application application) {
    return new ReaderAnalytics(analyticsRepository, application);
  }

  @Override
  public ReaderAnalytics get() {
    // The repository provider is queried before the application provider, matching the
    // constructor's parameter order; both values are fetched fresh on each call.
    return newInstance(
        analyticsRepositoryProvider.get(),
        applicationProvider.get());
  }
}
