package com.calnovo.sdk.di;

import ac.LanguageIdentifier;

import javax.inject.Provider;

/**
 * Supplies the module's LanguageIdentifier instance.
 */
public final class ReaderModule_ProvideLanguageIdentifierFactory implements Provider<LanguageIdentifier> {
  private final ReaderModule module;

  public ReaderModule_ProvideLanguageIdentifierFactory(ReaderModule module) {
    this.module = module;
  }

  @Override
  public LanguageIdentifier get() {
    return provideLanguageIdentifier(module);
  }

  public static ReaderModule_ProvideLanguageIdentifierFactory create(ReaderModule module) {
    return new ReaderModule_ProvideLanguageIdentifierFactory(module);
  }

  /**
   * Unlike the sibling factories, the module's result is returned exactly as given, without
   * passing through Preconditions.checkNotNullFromProvides.
   */
  public static LanguageIdentifier provideLanguageIdentifier(ReaderModule instance) {
    return instance.provideLanguageIdentifier();
  }
}
