/*
 * An empty class that Dagger builds, unscoped, through its @Inject constructor.
 */
package com.calnovo.sdk.presentation.common

import javax.inject.Inject

class SdkNavigator @Inject constructor()
