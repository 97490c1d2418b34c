/*
 * An empty class that Dagger builds through its @Inject constructor.
 */
package com.calnovo.sdk.article.domain

import javax.inject.Inject

class ArticleInteractor @Inject constructor()
