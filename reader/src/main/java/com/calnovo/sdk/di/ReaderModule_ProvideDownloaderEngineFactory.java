/*
 * Adapts ReaderModule's DownloaderEngine method to a javax.inject Provider. The constructor or
 * create() stores the module and four repository providers. Each get() resolves those providers
 * and passes the results, with the module, to the static provideDownloaderEngine, which calls the
 * module and rejects a null result. Code that already holds the four repositories can call that
 * static method directly and skip the providers.
 */
package com.calnovo.sdk.di;

import com.calnovo.sdk.domain.download.DownloaderEngine;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DownloaderEngine from four repositories. repositoryProvider holds the
 * DatabaseRepository, not a generic repository.
 */
public final class ReaderModule_ProvideDownloaderEngineFactory implements Provider<DownloaderEngine> {
  /**
   * The module whose provideDownloaderEngine method builds each engine. The field is final, so
   * every engine this factory supplies comes from this one module instance.
   */
  private final ReaderModule module;

  private final Provider<DatabaseRepository> repositoryProvider;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<ReaderSearchRepository> searchRepositoryProvider;

  /**
   * Only stores the references. No provider is called here, so a binding that cannot resolve is
   * not noticed until the first get().
   */
  public ReaderModule_ProvideDownloaderEngineFactory(ReaderModule module,
      Provider<DatabaseRepository> repositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  /**
   * All four providers are resolved on every call, left to right: database, connectivity, file
   * system, search. No engine is kept here.
   */
  @Override
  public DownloaderEngine get() {
    return provideDownloaderEngine(module, repositoryProvider.get(), connectivityRepositoryProvider.get(), fileSystemRepositoryProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order and adding
   * no checks of its own.
   */
  public static ReaderModule_ProvideDownloaderEngineFactory create(ReaderModule module,
      Provider<DatabaseRepository> repositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<ReaderSearchRepository> searchRepositoryProvider) {
    return new ReaderModule_ProvideDownloaderEngineFactory(module, repositoryProvider, connectivityRepositoryProvider, fileSystemRepositoryProvider, searchRepositoryProvider);
  }

  /**
   * Forwards straight to ReaderModule.provideDownloaderEngine. The parameter list must keep the
   * module method's order and types.
   */
  public static DownloaderEngine provideDownloaderEngine(ReaderModule instance,
      DatabaseRepository repository, ConnectivityRepository connectivityRepository,
      FileSystemRepository fileSystemRepository, ReaderSearchRepository searchRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null engine is handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloaderEngine(repository, connectivityRepository, fileSystemRepository, searchRepository));
  }
}
