/*
 * Supplies a ConnectivityRepository to Dagger by handing the Application from its provider to
 * ReaderModule.provideConnectivityRepository. The constructor only stores the module and the
 * provider. The Application is fetched on each get() call, and every call asks the module again
 * rather than reusing an earlier result.
 */
package com.calnovo.sdk.di;

import android.app.Application;

import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderModule_ProvideConnectivityRepositoryFactory implements Provider<ConnectivityRepository> {
  private final ReaderModule module;

  private final Provider<Application> applicationProvider;

  public ReaderModule_ProvideConnectivityRepositoryFactory(ReaderModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityRepository get() {
    return provideConnectivityRepository(module, applicationProvider.get());
  }

  public static ReaderModule_ProvideConnectivityRepositoryFactory create(ReaderModule module,
      Provider<Application> applicationProvider) {
    return new ReaderModule_ProvideConnectivityRepositoryFactory(module, applicationProvider);
  }

  public static ConnectivityRepository provideConnectivityRepository(ReaderModule instance,
      Application application) {
    // A null result from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityRepository(application));
  }
}
