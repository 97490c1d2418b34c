/*
 * Holds the Application; it has no @Inject constructor, so ReaderModule provides it.
 */
package com.calnovo.sdk.data.database

import android.app.Application

class EncryptedPreferences(val application: Application)
