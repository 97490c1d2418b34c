/*
 * Adapts ReaderModule's EncryptedPreferences method to a Provider that depends on the Application.
 * get() fetches the Application and passes it, with the module, to the static method, which calls
 * the module and throws if it returns null. No preferences object is kept here, so each get()
 * makes a fresh module call.
 */
package com.calnovo.sdk.di;

import android.app.Application;

import com.calnovo.sdk.data.database.EncryptedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies EncryptedPreferences built from the Application.
 */
public final class ReaderModule_ProvideEncryptedPreferences$reader_releaseFactory implements Provider<EncryptedPreferences> {
  private final ReaderModule module;

  /**
   * This is resolved on each get(), not once at construction.
   */
  private final Provider<Application> applicationProvider;

  public ReaderModule_ProvideEncryptedPreferences$reader_releaseFactory(ReaderModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EncryptedPreferences get() {
    // The Application is fetched before the module is called. If that provider throws, the module
    // method never runs.
    return provideEncryptedPreferences$reader_release(module, applicationProvider.get());
  }

  public static ReaderModule_ProvideEncryptedPreferences$reader_releaseFactory create(
      ReaderModule module, Provider<Application> applicationProvider) {
    return new ReaderModule_ProvideEncryptedPreferences$reader_releaseFactory(module, applicationProvider);
  }

  /**
   * The name, including the $reader_release suffix, must stay identical to the ReaderModule method
   * it calls, or this line stops compiling.
   */
  public static EncryptedPreferences provideEncryptedPreferences$reader_release(
      ReaderModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedPreferences$reader_release(application));
  }
}
