/*
 * Supplies NetworkChangeReceiver objects wired to a download service interactor, a bookmark
 * interactor and coroutine dispatchers. The three providers are captured at construction, and only
 * get() resolves them. It passes the values through newInstance to the receiver constructor, so
 * each get() creates a separate receiver.
 */
package com.calnovo.sdk.data.connectivity;

import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;

import coroutines.CoroutineDispatchers;

import javax.inject.Provider;

public final class NetworkChangeReceiver_Factory implements Provider {
  private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public NetworkChangeReceiver_Factory(
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it stores the three providers unchanged and
   * queries none of them.
   */
  public static NetworkChangeReceiver_Factory create(
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new NetworkChangeReceiver_Factory(
        downloadServiceInteractorProvider,
        bookmarkInteractorProvider,
        coroutineDispatchersProvider);
  }

  public static NetworkChangeReceiver newInstance(
      DownloadServiceInteractor downloadServiceInteractor,
      BookmarkInteractor bookmarkInteractor,
      CoroutineDispatchers coroutineDispatchers) {
    return new NetworkChangeReceiver(
        downloadServiceInteractor,
        bookmarkInteractor,
        coroutineDispatchers);
  }

  @Override
  public NetworkChangeReceiver get() {
    // Provider calls follow the constructor parameters: downloads, then bookmarks, then
    // dispatchers. An exception from any of them leaves no receiver built.
    return newInstance(
        downloadServiceInteractorProvider.get(),
        bookmarkInteractorProvider.get(),
        coroutineDispatchersProvider.get());
  }
}
