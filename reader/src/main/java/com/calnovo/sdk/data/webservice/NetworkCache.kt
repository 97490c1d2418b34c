/*
 * Holds the Application; Dagger builds it through its @Inject constructor.
 */
package com.calnovo.sdk.data.webservice

import android.app.Application
import javax.inject.Inject

class NetworkCache @Inject constructor(val application: Application)
