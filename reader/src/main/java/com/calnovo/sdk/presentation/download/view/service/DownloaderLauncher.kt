/*
 * Holds the Application, which DownloadServiceInteractor uses to start services.
 */
package com.calnovo.sdk.presentation.download.view.service

import android.app.Application

class DownloaderLauncher(val application: Application)
