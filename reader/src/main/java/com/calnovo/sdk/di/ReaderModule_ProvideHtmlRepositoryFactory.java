/*
 * Supplies an HtmlRepository from ReaderModule with no injected inputs. get() forwards to the
 * static provideHtmlRepository, which calls the module on every request.
 */
package com.calnovo.sdk.di;

import com.calnovo.sdk.domain.repository.HtmlRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderModule_ProvideHtmlRepositoryFactory implements Provider<HtmlRepository> {
  private final ReaderModule module;

  public ReaderModule_ProvideHtmlRepositoryFactory(ReaderModule module) {
    this.module = module;
  }

  @Override
  public HtmlRepository get() {
    return provideHtmlRepository(module);
  }

  public static ReaderModule_ProvideHtmlRepositoryFactory create(ReaderModule module) {
    return new ReaderModule_ProvideHtmlRepositoryFactory(module);
  }

  public static HtmlRepository provideHtmlRepository(ReaderModule instance) {
    // A null repository from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHtmlRepository());
  }
}
