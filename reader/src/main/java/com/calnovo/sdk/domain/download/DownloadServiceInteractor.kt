package com.calnovo.sdk.domain.download

import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher

class DownloadServiceInteractor(
    val connectivityRepository: ConnectivityRepository,
    val downloaderLauncher: DownloaderLauncher,
    val readerConfigurationRepository: ReaderConfigurationRepository
)
