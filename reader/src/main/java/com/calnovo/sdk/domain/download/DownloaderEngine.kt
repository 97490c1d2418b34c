/*
 * Holds database, connectivity, file-system and search repositories; ReaderModule builds it,
 * sharing the connectivity and file-system singletons.
 */
package com.calnovo.sdk.domain.download

import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepository

class DownloaderEngine(
    val repository: DatabaseRepository,
    val connectivityRepository: ConnectivityRepository,
    val fileSystemRepository: FileSystemRepository,
    val searchRepository: ReaderSearchRepository
)
