package com.calnovo.sdk.article.presentation.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.calnovo.sdk.article.presentation.ArticleReaderContract
import javax.inject.Inject

/** Shows one article; the checked-in Hilt_ArticleReaderActivity injects it when it gets a context. */
class ArticleReaderActivity : Hilt_ArticleReaderActivity(), ArticleReaderContract.View {
    @Inject
    lateinit var mainPresenter: ArticleReaderContract.Presenter

    /** The story it was opened on: its title in the bar, its text below. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val textView = TextView(this).apply {
            text = intent.getStringExtra(EXTRA_TEXT)
            setPadding(48, 48, 48, 48)
        }
        setContentView(ScrollView(this).apply { addView(textView) })
    }

    companion object {
        const val EXTRA_TITLE = "story_title"
        const val EXTRA_TEXT = "story_text"
    }
}
