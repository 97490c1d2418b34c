/*
 * Holds the Application; Dagger builds it through its @Inject constructor.
 */
package com.calnovo.sdk.article.navigator

import android.app.Application
import javax.inject.Inject

class ArticleNavigator @Inject constructor(val application: Application)
