/*
 * Adapts ReaderModule's HtmlCleanerInteractor method to a Provider. get() resolves one
 * HtmlRepository and forwards it, with the module, to the static provideHtmlCleanerInteractor,
 * which calls the module and throws if the result is null.
 */
package com.calnovo.sdk.di;

import com.calnovo.sdk.domain.interactor.html.HtmlCleanerInteractor;
import com.calnovo.sdk.domain.repository.HtmlRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies HtmlCleanerInteractor, built on top of an HtmlRepository.
 */
public final class ReaderModule_ProvideHtmlCleanerInteractorFactory implements Provider<HtmlCleanerInteractor> {
  private final ReaderModule module;

  private final Provider<HtmlRepository> htmlProvider;

  public ReaderModule_ProvideHtmlCleanerInteractorFactory(ReaderModule module,
      Provider<HtmlRepository> htmlProvider) {
    this.module = module;
    this.htmlProvider = htmlProvider;
  }

  /**
   * The HtmlRepository is resolved on each get(). The field name htmlProvider refers to that
   * repository provider.
   */
  @Override
  public HtmlCleanerInteractor get() {
    return provideHtmlCleanerInteractor(module, htmlProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same two arguments in the same order.
   */
  public static ReaderModule_ProvideHtmlCleanerInteractorFactory create(ReaderModule module,
      Provider<HtmlRepository> htmlProvider) {
    return new ReaderModule_ProvideHtmlCleanerInteractorFactory(module, htmlProvider);
  }

  public static HtmlCleanerInteractor provideHtmlCleanerInteractor(ReaderModule instance,
      HtmlRepository htmlRepository) {
    // The module method receives the repository as given. A null result from it becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHtmlCleanerInteractor(htmlRepository));
  }
}
