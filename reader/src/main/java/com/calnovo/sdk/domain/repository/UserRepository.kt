/*
 * An empty class; each interactor that takes one gets its own instance.
 */
package com.calnovo.sdk.domain.repository

import javax.inject.Inject

class UserRepository @Inject constructor()
