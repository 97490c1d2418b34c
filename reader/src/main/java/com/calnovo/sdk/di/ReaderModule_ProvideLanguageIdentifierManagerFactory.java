package com.calnovo.sdk.di;

import ac.c_2;

import android.app.Application;

import com.calnovo.sdk.presentation.utils.LanguageIdentifierManager;

import javax.inject.Provider;

/**
 * Supplies LanguageIdentifierManager from the Application and the c_2 bound by the
 * language-identifier factory.
 */
public final class ReaderModule_ProvideLanguageIdentifierManagerFactory implements Provider<LanguageIdentifierManager> {
  private final ReaderModule module;

  private final Provider<Application> appProvider;

  private final Provider<c_2> languageIdentifierProvider;

  public ReaderModule_ProvideLanguageIdentifierManagerFactory(ReaderModule module,
      Provider<Application> appProvider,
      Provider<c_2> languageIdentifierProvider) {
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
      Provider<c_2> languageIdentifierProvider) {
    return new ReaderModule_ProvideLanguageIdentifierManagerFactory(module, appProvider, languageIdentifierProvider);
  }

  /**
   * The simple name c_2 is taken by the ac.c_2 import, so the cj class has to be written with its
   * full package name here.
   */
  public static LanguageIdentifierManager provideLanguageIdentifierManager(ReaderModule instance,
      Application app, c_2 languageIdentifier) {
    return cj.c_2.d(instance.provideLanguageIdentifierManager(app, languageIdentifier));
  }
}
