/*
 * An empty class; Dagger builds a new one per injection through @Inject.
 */
package com.calnovo.sdk.domain.repository

import javax.inject.Inject

class IssueRepository @Inject constructor()
