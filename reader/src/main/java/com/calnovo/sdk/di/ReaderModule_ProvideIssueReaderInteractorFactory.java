/*
 * Adapts ReaderModule's IssueDownloaderInteractor method to a Provider with five inputs: the issue
 * repository, the user repository, the download-request factory, the download-service interactor
 * and the PDF password repository. The constructor or create() stores the module and the five
 * providers. get() resolves them and calls the static provideIssueReaderInteractor, which forwards
 * them to the module and rejects a null result. Callers that already hold all five values can call
 * that static method directly and skip the providers.
 */
package com.calnovo.sdk.di;

import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor;
import com.calnovo.sdk.domain.repository.IssueRepository;
import com.calnovo.sdk.domain.repository.PdfPasswordRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IssueDownloaderInteractor. The "IssueReader" in the name does not change the type
 * bound.
 */
public final class ReaderModule_ProvideIssueReaderInteractorFactory implements Provider<IssueDownloaderInteractor> {
  /**
   * The field is final, so every interactor this factory supplies is built by this one module
   * instance.
   */
  private final ReaderModule module;

  private final Provider<IssueRepository> issueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Resolved third in get(), after the issue and user repositories.
   */
  private final Provider<DownloadIssueRequestFactory> downloadIssueRequestFactoryProvider;

  /**
   * Resolved fourth in get(). Because it is a Provider, a fresh download-service interactor is
   * requested on each call instead of one captured at construction.
   */
  private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  /**
   * Resolved last, so a failure here happens only after the other four providers have already run.
   */
  private final Provider<PdfPasswordRepository> pdfPasswordRepositoryProvider;

  /**
   * Only assigns fields. None of the five providers is invoked until get().
   */
  public ReaderModule_ProvideIssueReaderInteractorFactory(ReaderModule module,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DownloadIssueRequestFactory> downloadIssueRequestFactoryProvider,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<PdfPasswordRepository> pdfPasswordRepositoryProvider) {
    this.module = module;
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.downloadIssueRequestFactoryProvider = downloadIssueRequestFactoryProvider;
    this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
    this.pdfPasswordRepositoryProvider = pdfPasswordRepositoryProvider;
  }

  /**
   * One get() resolves all five providers, left to right. downloadServiceInteractorProvider in
   * turn resolves connectivity, launcher and configuration, so this call can build a whole chain
   * unless those providers reuse instances.
   */
  @Override
  public IssueDownloaderInteractor get() {
    return provideIssueReaderInteractor(module, issueRepositoryProvider.get(), userRepositoryProvider.get(), downloadIssueRequestFactoryProvider.get(), downloadServiceInteractorProvider.get(), pdfPasswordRepositoryProvider.get());
  }

  /**
   * Takes the same arguments as the constructor, in the same order, and adds no checks.
   */
  public static ReaderModule_ProvideIssueReaderInteractorFactory create(ReaderModule module,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DownloadIssueRequestFactory> downloadIssueRequestFactoryProvider,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<PdfPasswordRepository> pdfPasswordRepositoryProvider) {
    return new ReaderModule_ProvideIssueReaderInteractorFactory(module, issueRepositoryProvider, userRepositoryProvider, downloadIssueRequestFactoryProvider, downloadServiceInteractorProvider, pdfPasswordRepositoryProvider);
  }

  /**
   * Forwards to ReaderModule.provideIssueReaderInteractor. All five types differ, so a reordering
   * would fail to compile rather than pass a wrong value.
   */
  public static IssueDownloaderInteractor provideIssueReaderInteractor(ReaderModule instance,
      IssueRepository issueRepository, UserRepository userRepository,
      DownloadIssueRequestFactory downloadIssueRequestFactory,
      DownloadServiceInteractor downloadServiceInteractor,
      PdfPasswordRepository pdfPasswordRepository) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so no
    // null interactor leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.provideIssueReaderInteractor(issueRepository, userRepository, downloadIssueRequestFactory, downloadServiceInteractor, pdfPasswordRepository));
  }
}
