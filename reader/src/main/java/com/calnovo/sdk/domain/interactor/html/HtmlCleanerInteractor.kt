/*
 * Holds an HtmlRepository; ReaderModule builds a fresh pair on each request.
 */
package com.calnovo.sdk.domain.interactor.html

import com.calnovo.sdk.domain.repository.HtmlRepository

class HtmlCleanerInteractor(val htmlRepository: HtmlRepository)
