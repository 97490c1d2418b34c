package com.calnovo.sdk.di;

import ac.c_2;

import javax.inject.Provider;

/**
 * Supplies the module's c_2 instance under the name LanguageIdentifier.
 */
public final class ReaderModule_ProvideLanguageIdentifierFactory implements Provider<c_2> {
  private final ReaderModule module;

  public ReaderModule_ProvideLanguageIdentifierFactory(ReaderModule module) {
    this.module = module;
  }

  @Override
  public c_2 get() {
    return provideLanguageIdentifier(module);
  }

  public static ReaderModule_ProvideLanguageIdentifierFactory create(ReaderModule module) {
    return new ReaderModule_ProvideLanguageIdentifierFactory(module);
  }

  /**
   * Unlike the sibling factories, the module's result is returned exactly as given, without
   * passing through cj.c_2.d.
   */
  public static c_2 provideLanguageIdentifier(ReaderModule instance) {
    return instance.provideLanguageIdentifier();
  }
}
