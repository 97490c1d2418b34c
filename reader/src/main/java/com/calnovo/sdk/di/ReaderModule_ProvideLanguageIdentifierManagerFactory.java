/*
 * Adapts ReaderModule's LanguageIdentifierManager method to a Provider. get() resolves the
 * Application and a LanguageIdentifier, and the static provideLanguageIdentifierManager passes
 * both to the module and throws if the module returns null.
 */
package com.calnovo.sdk.di;

import ac.LanguageIdentifier;

import android.app.Application;

import com.calnovo.sdk.presentation.utils.LanguageIdentifierManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LanguageIdentifierManager from the Application and the LanguageIdentifier bound by the
 * language-identifier factory.
 */
public final class ReaderModule_ProvideLanguageIdentifierManagerFactory implements Provider<LanguageIdentifierManager> {
  private final ReaderModule module;

  private final Provider<Application> appProvider;

  /**
   * No null check is applied to the identifier this provider returns. Only the manager that the
   * module returns is checked.
   */
  private final Provider<LanguageIdentifier> languageIdentifierProvider;

  public ReaderModule_ProvideLanguageIdentifierManagerFactory(ReaderModule module,
      Provider<Application> appProvider,
      Provider<LanguageIdentifier> languageIdentifierProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.languageIdentifierProvider = languageIdentifierProvider;
  }

  /**
   * Both providers are resolved on each call, the Application first.
   */
  @Override
  public LanguageIdentifierManager get() {
    return provideLanguageIdentifierManager(module, appProvider.get(), languageIdentifierProvider.get());
  }

  public static ReaderModule_ProvideLanguageIdentifierManagerFactory create(ReaderModule module,
      Provider<Application> appProvider,
      Provider<LanguageIdentifier> languageIdentifierProvider) {
    // Static alternative to the constructor, with the same argument order.
    return new ReaderModule_ProvideLanguageIdentifierManagerFactory(module, appProvider, languageIdentifierProvider);
  }

  public static LanguageIdentifierManager provideLanguageIdentifierManager(ReaderModule instance,
      Application app, LanguageIdentifier languageIdentifier) {
    // A null manager from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageIdentifierManager(app, languageIdentifier));
  }
}
