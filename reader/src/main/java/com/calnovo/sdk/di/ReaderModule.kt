/*
 * A Dagger module that builds the reader's domain objects by hand and wires them to each other.
 * The download chain runs from the repositories through DownloaderEngine to DownloaderInteractor,
 * and cancel requests reach the service through DownloadServiceInteractor and DownloaderLauncher.
 * Only ConnectivityRepository and FileSystemRepository are singletons; every other method here
 * returns a new instance on each request.
 */
package com.calnovo.sdk.di

import ac.LanguageIdentifier
import android.app.Application
import com.calnovo.sdk.data.database.EncryptedPreferences
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.download.DownloaderEngine
import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.interactor.html.HtmlCleanerInteractor
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.HtmlRepository
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.PdfPasswordRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher
import com.calnovo.sdk.presentation.utils.LanguageIdentifierManager
import coroutines.CoroutineDispatchers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The reader SDK's services; the app installs it in its singleton component. */
@Module
class ReaderModule {

    /**
     * As a singleton, every consumer, such as DownloadServiceInteractor and DownloaderEngine,
     * shares one instance.
     */
    @Provides
    @Singleton
    fun provideConnectivityRepository(application: Application) = ConnectivityRepository(application)

    /**
     * Unscoped, so each injection point gets its own CoroutineDispatchers.
     */
    @Provides
    fun provideCoroutineDispatchers() = CoroutineDispatchers()

    @Provides
    fun provideDownloadIssueRequestFactory(readerConfigurationRepository: ReaderConfigurationRepository) =
        DownloadIssueRequestFactory(readerConfigurationRepository)

    /**
     * cancelDownload reaches the Application only through the launcher passed in here.
     */
    @Provides
    fun provideDownloadServiceInteractor(
        connectivityRepository: ConnectivityRepository,
        downloaderLauncher: DownloaderLauncher,
        readerConfigurationRepository: ReaderConfigurationRepository
    ) = DownloadServiceInteractor(connectivityRepository, downloaderLauncher, readerConfigurationRepository)

    /**
     * Each engine shares the connectivity and file-system singletons but gets its own database and
     * search repositories, because those two are unscoped.
     */
    @Provides
    fun provideDownloaderEngine(
        repository: DatabaseRepository,
        connectivityRepository: ConnectivityRepository,
        fileSystemRepository: FileSystemRepository,
        searchRepository: ReaderSearchRepository
    ) = DownloaderEngine(repository, connectivityRepository, fileSystemRepository, searchRepository)

    /**
     * The DatabaseRepository passed here is a separate instance from the one inside the engine,
     * since nothing scopes that class.
     */
    @Provides
    fun provideDownloaderInteractor(repository: DatabaseRepository, engine: DownloaderEngine) =
        DownloaderInteractor(repository, engine)

    /**
     * Wraps the Application so DownloadServiceInteractor can start services from it.
     */
    @Provides
    fun provideDownloaderLauncher(app: Application) = DownloaderLauncher(app)

    @Provides
    fun provideDownloaderListenerInteractor() = DownloaderListenerInteractor()

    @Provides
    internal fun provideEncryptedPreferences(application: Application) = EncryptedPreferences(application)

    /**
     * Dagger binds by return type, so this supplies the ArticleReaderInteractor that
     * ArticleReaderPresenter takes, whatever the method is named.
     */
    @Provides
    fun provideFeaturedArticleInteractor(
        userRepository: UserRepository,
        fileSystemRepository: FileSystemRepository
    ) = ArticleReaderInteractor(userRepository, fileSystemRepository)

    /**
     * Singleton, shared by DownloaderEngine and ArticleReaderInteractor.
     */
    @Provides
    @Singleton
    fun provideFileSystemRepository(application: Application) = FileSystemRepository(application)

    /**
     * Each cleaner gets a fresh HtmlRepository from the provider below.
     */
    @Provides
    fun provideHtmlCleanerInteractor(htmlRepository: HtmlRepository) = HtmlCleanerInteractor(htmlRepository)

    @Provides
    fun provideHtmlRepository() = HtmlRepository()

    /**
     * Dagger binds this method to IssueDownloaderInteractor, its return type, whatever its name.
     * Its DownloadServiceInteractor comes from the provider above.
     */
    @Provides
    fun provideIssueReaderInteractor(
        issueRepository: IssueRepository,
        userRepository: UserRepository,
        downloadIssueRequestFactory: DownloadIssueRequestFactory,
        downloadServiceInteractor: DownloadServiceInteractor,
        pdfPasswordRepository: PdfPasswordRepository
    ) = IssueDownloaderInteractor(
        issueRepository,
        userRepository,
        downloadIssueRequestFactory,
        downloadServiceInteractor,
        pdfPasswordRepository
    )

    @Provides
    fun provideLanguageIdentifier() = LanguageIdentifier()

    /**
     * LanguageIdentifier has only a default constructor, so it is provided above and handed here
     * with the Application.
     */
    @Provides
    fun provideLanguageIdentifierManager(app: Application, languageIdentifier: LanguageIdentifier) =
        LanguageIdentifierManager(app, languageIdentifier)
}
