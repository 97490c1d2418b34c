/*
 * Robolectric checks of the reader's dependency graph. An article reader activity built through
 * its lifecycle must get its presenter, analytics and event manager from the app graph, and each
 * binding reached through ReaderEntryPoint must resolve against the one Application and the shared
 * repositories.
 */
package com.calnovo.baseapplication

import android.content.Intent
import com.calnovo.baseapplication.di.ReaderEntryPoint
import com.calnovo.sdk.article.presentation.activity.ArticleReaderActivity
import com.calnovo.sdk.article.presentation.viewmodel.ArticleReaderPresenter
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReaderGraphTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The entry point hands out the graph's bindings directly, for the identity comparisons below.
     */
    private val graph = EntryPointAccessors.fromApplication(app, ReaderEntryPoint::class.java)

    @Test
    fun openingTheArticleReaderInjectsItThroughTheCheckedInInjectors() {
        val intent = Intent(app, ArticleReaderActivity::class.java)
        // setup drives the activity up to resumed and visible, so injection has happened before
        // its fields are read.
        val activity = Robolectric.buildActivity(ArticleReaderActivity::class.java, intent).setup().get()

        val presenter = activity.mainPresenter as ArticleReaderPresenter
        assertSame(activity, presenter.view)
        // assertSame compares identity, so the application objects must be the same instance, not
        // merely equal ones.
        assertSame(app, presenter.networkCache.application)
        assertSame(app, activity.readerAnalytics.application)
        assertSame(graph.eventManager(), activity.eventManager)
        // Both analytics objects must hold the same repository instance.
        assertSame(activity.readerAnalytics.analyticsRepository, activity.articleAnalytics.analyticsRepository)
    }

    @Test
    fun everyReaderModuleBindingResolvesFromItsInputs() {
        val downloader = graph.downloaderInteractor()
        assertSame(app, downloader.engine.fileSystemRepository.application)
        // The downloader's file system repository must be the very object the graph hands out
        // directly.
        assertSame(graph.fileSystemRepository(), downloader.engine.fileSystemRepository)
        val issues = graph.issueDownloaderInteractor()
        assertSame(issues.downloadServiceInteractor.connectivityRepository, downloader.engine.connectivityRepository)
        assertSame(app, issues.downloadServiceInteractor.downloaderLauncher.application)
        assertNotNull(issues.downloadIssueRequestFactory.readerConfigurationRepository)
        assertNotNull(graph.htmlCleanerInteractor().htmlRepository)
        assertNotNull(graph.downloaderListenerInteractor())
        assertNotNull(graph.languageIdentifierManager().languageIdentifier)
        assertSame(app, graph.encryptedPreferences().application)
        assertNotNull(graph.networkChangeReceiver().bookmarkInteractor)
        // Two calls must give two objects, so this binding is not scoped.
        assertNotSame(graph.articleNavigator(), graph.articleNavigator())
    }
}
