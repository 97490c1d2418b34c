/*
 * Holds the Application; ReaderModule scopes it as a singleton.
 */
package com.calnovo.sdk.domain.repository

import android.app.Application

class FileSystemRepository(val application: Application)
