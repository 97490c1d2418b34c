/*
 * Holds download and bookmark interactors with the coroutine dispatchers. Dagger builds it, taking
 * the DownloadServiceInteractor and dispatchers from ReaderModule.
 */
package com.calnovo.sdk.data.connectivity

import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import coroutines.CoroutineDispatchers
import javax.inject.Inject

class NetworkChangeReceiver @Inject constructor(
    val downloadServiceInteractor: DownloadServiceInteractor,
    val bookmarkInteractor: BookmarkInteractor,
    val dispatchers: CoroutineDispatchers
)
