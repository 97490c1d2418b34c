/*
 * Holds issue, user and PDF-password repositories, the DownloadIssueRequestFactory and the
 * DownloadServiceInteractor. ReaderModule builds it in provideIssueReaderInteractor, passing them
 * in this order.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.PdfPasswordRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory

class IssueDownloaderInteractor(
    val issueRepository: IssueRepository,
    val userRepository: UserRepository,
    val downloadIssueRequestFactory: DownloadIssueRequestFactory,
    val downloadServiceInteractor: DownloadServiceInteractor,
    val pdfPasswordRepository: PdfPasswordRepository
)
