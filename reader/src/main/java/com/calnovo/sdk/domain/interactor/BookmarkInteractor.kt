/*
 * An empty class that Dagger builds through @Inject; NetworkChangeReceiver takes one.
 */
package com.calnovo.sdk.domain.interactor

import javax.inject.Inject

class BookmarkInteractor @Inject constructor()
