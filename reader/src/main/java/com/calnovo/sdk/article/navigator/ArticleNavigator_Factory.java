/*
 * Creates ArticleNavigator objects that need only the Application: get() resolves the stored
 * provider and hands the result to newInstance, which calls the constructor.
 */
package com.calnovo.sdk.article.navigator;

import android.app.Application;

import javax.inject.Provider;

public final class ArticleNavigator_Factory implements Provider {
  private final Provider<Application> applicationProvider;

  public ArticleNavigator_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ArticleNavigator_Factory create(Provider<Application> applicationProvider) {
    return new ArticleNavigator_Factory(applicationProvider);
  }

  public static ArticleNavigator newInstance(Application application) {
    return new ArticleNavigator(application);
  }

  @Override
  public ArticleNavigator get() {
    // Every call builds a new navigator around whatever Application the provider returns.
    return newInstance(applicationProvider.get());
  }
}
