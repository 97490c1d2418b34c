/*
 * Holds connectivity, launcher and configuration, and turns a cancel request for one issue into a
 * service start within this app; ReaderModule builds it.
 */
package com.calnovo.sdk.domain.download

import android.content.Intent
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher

class DownloadServiceInteractor(
    val connectivityRepository: ConnectivityRepository,
    val downloaderLauncher: DownloaderLauncher,
    val readerConfigurationRepository: ReaderConfigurationRepository
) {

    /** Asks the SDK's download service to stop downloading the issue. */
    fun cancelDownload(issueId: Int) {
        // Android rejects implicit service intents, so setPackage addresses this one to the app's
        // own package. Issue 7, for example, goes out as issue_id 7.
        val application = downloaderLauncher.application
        application.startService(
            Intent(ACTION_CANCEL_DOWNLOAD).setPackage(application.packageName).putExtra(EXTRA_ISSUE_ID, issueId)
        )
    }

    /**
     * A receiving service must match this action and read the id from this extra.
     */
    companion object {
        const val ACTION_CANCEL_DOWNLOAD = "com.calnovo.sdk.action.CANCEL_DOWNLOAD"
        const val EXTRA_ISSUE_ID = "issue_id"
    }
}
