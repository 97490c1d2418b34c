/*
 * Sets itself up builder-style. withActivity must come first, since the other methods read the
 * lateinit activity and otherwise throw UninitializedPropertyAccessException. Each method returns
 * the toolbar for chaining.
 */
package com.calnovo.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** A toolbar that sets itself up as its activity's action bar, one setting per call. */
class CalnovoToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {
    private lateinit var activity: AppCompatActivity

    fun withActivity(activity: AppCompatActivity) = apply {
        this.activity = activity
        // From here on, supportActionBar wraps this toolbar, so the later settings act on it.
        activity.setSupportActionBar(this)
    }

    fun withHomeAsUp(enabled: Boolean) = apply { activity.supportActionBar?.setDisplayHomeAsUpEnabled(enabled) }

    fun withTitleEnabled(enabled: Boolean) = apply { activity.supportActionBar?.setDisplayShowTitleEnabled(enabled) }

    fun withTitle(title: String) = apply { activity.supportActionBar?.title = title }
}
