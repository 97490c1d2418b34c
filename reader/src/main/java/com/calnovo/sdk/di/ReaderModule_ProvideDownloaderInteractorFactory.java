/*
 * Adapts ReaderModule's DownloaderInteractor method to a Provider. get() resolves the
 * DatabaseRepository and then the DownloaderEngine, and hands both to the static
 * provideDownloaderInteractor, which calls the module and rejects a null result.
 */
package com.calnovo.sdk.di;

import com.calnovo.sdk.domain.download.DownloaderEngine;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DownloaderInteractor from the DatabaseRepository and a DownloaderEngine.
 */
public final class ReaderModule_ProvideDownloaderInteractorFactory implements Provider<DownloaderInteractor> {
  private final ReaderModule module;

  private final Provider<DatabaseRepository> repositoryProvider;

  /**
   * Resolved after repositoryProvider in get(), because Java evaluates arguments left to right. If
   * the repository provider throws, this provider is never called.
   */
  private final Provider<DownloaderEngine> engineProvider;

  public ReaderModule_ProvideDownloaderInteractorFactory(ReaderModule module,
      Provider<DatabaseRepository> repositoryProvider, Provider<DownloaderEngine> engineProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.engineProvider = engineProvider;
  }

  /**
   * engineProvider.get() itself pulls a DatabaseRepository, so one call fetches that repository
   * twice. Whether both are the same object depends on how that provider is bound.
   */
  @Override
  public DownloaderInteractor get() {
    return provideDownloaderInteractor(module, repositoryProvider.get(), engineProvider.get());
  }

  /**
   * Does the same as the constructor, so callers can build the factory without using new.
   */
  public static ReaderModule_ProvideDownloaderInteractorFactory create(ReaderModule module,
      Provider<DatabaseRepository> repositoryProvider, Provider<DownloaderEngine> engineProvider) {
    return new ReaderModule_ProvideDownloaderInteractorFactory(module, repositoryProvider, engineProvider);
  }

  public static DownloaderInteractor provideDownloaderInteractor(ReaderModule instance,
      DatabaseRepository repository, DownloaderEngine engine) {
    // A null from the module fails here with a NullPointerException instead of reaching code that
    // uses the interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloaderInteractor(repository, engine));
  }
}
