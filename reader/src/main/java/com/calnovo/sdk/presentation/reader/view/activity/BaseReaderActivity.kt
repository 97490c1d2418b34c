/*
 * The EventManager and ReaderAnalytics fields are set by injection; they are lateinit, so reading
 * one before injection throws.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.calnovo.sdk.base.domain.analytics.ReaderAnalytics
import com.calnovo.sdk.presentation.events.EventManager
import javax.inject.Inject

abstract class BaseReaderActivity : AppCompatActivity() {
    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var readerAnalytics: ReaderAnalytics
}
