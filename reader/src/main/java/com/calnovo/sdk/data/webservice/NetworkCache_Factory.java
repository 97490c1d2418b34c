/*
 * Creates NetworkCache objects that depend only on the Application: get() resolves the stored
 * application provider and passes the result to newInstance, which calls the constructor.
 */
package com.calnovo.sdk.data.webservice;

import android.app.Application;

import javax.inject.Provider;

public final class NetworkCache_Factory implements Provider {
  private final Provider<Application> applicationProvider;

  public NetworkCache_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static NetworkCache_Factory create(Provider<Application> applicationProvider) {
    return new NetworkCache_Factory(applicationProvider);
  }

  public static NetworkCache newInstance(Application application) {
    return new NetworkCache(application);
  }

  @Override
  public NetworkCache get() {
    // Each call builds a separate NetworkCache instance.
    return newInstance(applicationProvider.get());
  }
}
