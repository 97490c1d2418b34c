/*
 * An empty class built per injection; DownloaderEngine takes it as searchRepository.
 */
package com.calnovo.sdk.domain.repository

import javax.inject.Inject

class ReaderSearchRepository @Inject constructor()
