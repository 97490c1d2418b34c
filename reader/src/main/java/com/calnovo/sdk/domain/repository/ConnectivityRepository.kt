/*
 * Holds the Application; ReaderModule provides one singleton that all consumers share.
 */
package com.calnovo.sdk.domain.repository

import android.app.Application

class ConnectivityRepository(val application: Application)
