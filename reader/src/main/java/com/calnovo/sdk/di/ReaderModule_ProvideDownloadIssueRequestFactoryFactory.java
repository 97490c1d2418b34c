/*
 * Builds a DownloadIssueRequestFactory by passing a ReaderConfigurationRepository to
 * ReaderModule.provideDownloadIssueRequestFactory. The repository provider is stored at
 * construction and resolved only inside get(), so creating this object does not touch the
 * repository. Each get() resolves the repository again and calls the module again. create() serves
 * callers holding a provider, while the static method serves callers that already hold a
 * repository instance.
 */
package com.calnovo.sdk.di;

import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderModule_ProvideDownloadIssueRequestFactoryFactory implements Provider<DownloadIssueRequestFactory> {
  private final ReaderModule module;

  private final Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider;

  public ReaderModule_ProvideDownloadIssueRequestFactoryFactory(ReaderModule module,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    this.module = module;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
  }

  @Override
  public DownloadIssueRequestFactory get() {
    return provideDownloadIssueRequestFactory(module, readerConfigurationRepositoryProvider.get());
  }

  public static ReaderModule_ProvideDownloadIssueRequestFactoryFactory create(ReaderModule module,
      Provider<ReaderConfigurationRepository> readerConfigurationRepositoryProvider) {
    return new ReaderModule_ProvideDownloadIssueRequestFactoryFactory(module, readerConfigurationRepositoryProvider);
  }

  public static DownloadIssueRequestFactory provideDownloadIssueRequestFactory(ReaderModule instance,
      ReaderConfigurationRepository readerConfigurationRepository) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadIssueRequestFactory(readerConfigurationRepository));
  }
}
