/*
 * Holds the user and file-system repositories; ReaderModule constructs it for
 * ArticleReaderPresenter.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository

class ArticleReaderInteractor(
    val userRepository: UserRepository,
    val fileSystemRepository: FileSystemRepository
)
