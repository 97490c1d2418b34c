/*
 * An empty class with no dependencies; ReaderModule constructs it directly.
 */
package com.calnovo.sdk.domain.interactor

class DownloaderListenerInteractor()
