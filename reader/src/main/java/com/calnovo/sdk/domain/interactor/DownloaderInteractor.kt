/*
 * Holds a DatabaseRepository and the DownloaderEngine; ReaderModule constructs it with both.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.download.DownloaderEngine
import com.calnovo.sdk.domain.repository.DatabaseRepository

class DownloaderInteractor(
    val repository: DatabaseRepository,
    val engine: DownloaderEngine
)
