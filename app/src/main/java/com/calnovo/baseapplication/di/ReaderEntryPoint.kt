/*
 * Exposes reader SDK objects from the application-wide Hilt graph to code that cannot take
 * injection. Each accessor returns whatever the singleton component binds for that type.
 */
package com.calnovo.baseapplication.di

import com.calnovo.sdk.article.navigator.ArticleNavigator
import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver
import com.calnovo.sdk.data.database.EncryptedPreferences
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.interactor.html.HtmlCleanerInteractor
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.events.EventManager
import com.calnovo.sdk.presentation.utils.LanguageIdentifierManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The reader SDK's services, for code that Hilt does not inject (EntryPointAccessors.fromApplication). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ReaderEntryPoint {
    /**
     * A new accessor needs a binding for its type in the singleton component, or Hilt reports a
     * missing binding at build time. Whether two calls return the same instance depends on that
     * binding's scope, not on this interface.
     */
    fun downloaderInteractor(): DownloaderInteractor
    fun issueDownloaderInteractor(): IssueDownloaderInteractor
    fun htmlCleanerInteractor(): HtmlCleanerInteractor
    fun downloaderListenerInteractor(): DownloaderListenerInteractor
    fun languageIdentifierManager(): LanguageIdentifierManager
    fun encryptedPreferences(): EncryptedPreferences
    fun networkChangeReceiver(): NetworkChangeReceiver
    fun articleNavigator(): ArticleNavigator
    fun fileSystemRepository(): FileSystemRepository
    fun eventManager(): EventManager
}
