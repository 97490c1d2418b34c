package com.calnovo.baseapplication.purchases.presentation.activity

import androidx.appcompat.app.AppCompatActivity
import com.calnovo.core.presentation.presenter.BasePresenter

/** An activity with an optional presenter, destroyed with it, and a screen to track. */
abstract class BasePresenterActivity : AppCompatActivity() {
    abstract fun getPresenter(): BasePresenter?

    abstract fun trackScreen(vararg params: String)

    /** The toolbar's back arrow closes the screen. */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        getPresenter()?.onDestroy()
        super.onDestroy()
    }
}
