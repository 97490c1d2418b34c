/*
 * Pairs a marker View type with a Presenter that exposes its view.
 */
package com.calnovo.sdk.article.presentation

interface ArticleReaderContract {
    interface View

    interface Presenter {
        val view: View
    }
}
