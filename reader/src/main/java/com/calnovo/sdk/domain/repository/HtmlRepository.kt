/*
 * An empty class with no dependencies; ReaderModule constructs it without arguments.
 */
package com.calnovo.sdk.domain.repository

class HtmlRepository()
