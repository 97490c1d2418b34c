/*
 * Shows a static payment information screen, with a toolbar titled from a string resource that has
 * the home-as-up button enabled, and logs a screen view to analytics on creation; callers open it
 * with the intent built by getCallingIntent.
 */
package com.calnovo.baseapplication.purchases.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import com.essentialgroom.R
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.core.presentation.view.CalnovoToolbar
import databinding.ActivityGiapMigrationInfoBinding

class GiapMigrationInfoActivity : BasePresenterActivity() {
    private lateinit var toolbar: CalnovoToolbar
    private var rootView: View? = null
    private lateinit var binding: ActivityGiapMigrationInfoBinding

    /**
     * No presenter backs this screen, so null is returned.
     */
    override fun getPresenter(): BasePresenter? {
        return null
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.withActivity(this)
            .withHomeAsUp(true)
            .withTitleEnabled(true)
            .withTitle(getString(R.string.payment_info_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = findViewById(android.R.id.content)
        binding = ActivityGiapMigrationInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after setContentView, because the toolbar is looked up in the just-inflated
        // layout.
        setToolbar()
        trackScreen()
    }

    /**
     * Any passed params are ignored; the same two resource strings are always sent.
     */
    override fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_more),
            getString(R.string.an_giap_migration_info)
        )
    }

    companion object {
        /**
         * Explicit intent with no extras.
         */
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, GiapMigrationInfoActivity::class.java)
        }
    }
}
