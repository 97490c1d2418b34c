/*
 * Keeps the reader settings screen's state as Compose state, seeded from ReaderConfiguration. Each
 * setter method first saves the new value to that configuration and then updates the state, so the
 * screen and the stored default stay in step. Reading mode options from ConfigurationRepository
 * become ReadMode integer values paired with localized labels. Analytics records the screen when
 * the view model is created and records each thumbnail toggle.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.essentialgroom.R
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import ee.ReaderConfiguration
import uf.ReaderPreferencesAnalytics
import yg.ConfigurationRepository
import zg.ResourcesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReaderPreferencesViewModel @Inject constructor(
    private val resources: ResourcesRepository,
    private val configuration: ConfigurationRepository,
    private val readerConfiguration: ReaderConfiguration,
    private val analytics: ReaderPreferencesAnalytics,
) : ViewModel() {
    /**
     * The private setter leaves onThumbnailNavigationChange as the only writer, and that method
     * also saves the value.
     */
    var thumbnailNavigation by mutableStateOf(readerConfiguration.shouldEnableThumbnailNavigation())
        private set
    /**
     * The setter is public, but only onReadModeOptionSelected also saves the value to
     * readerConfiguration.
     */
    var readMode by mutableStateOf(readerConfiguration.getDefaultReadingMode())

    /**
     * Keys are ReadMode integer values and values are labels, in the order the configuration lists
     * them; for example ["html", "pdf"] yields TEXT then PDF. A repeated option maps to the same
     * key, so associate keeps only the last pair.
     */
    val readModeOptions = configuration.getReadingModeOptions().associate { readModeOption ->
        when (readModeOption) {
            PDF -> ReadMode.PDF.value to resources.getString(R.string.pdf_reading_mode)
            TEXT -> ReadMode.TEXT.value to resources.getString(R.string.text_reading_mode)
            else -> {
                // Any option string other than "pdf" or "html" throws IllegalStateException while
                // the view model is being constructed.
                error("Invalid reading mode option")
            }
        }
    }

    init {
        analytics.trackReaderPreferencesScreen()
    }

    /**
     * The value is a ReadMode integer, normally a key of readModeOptions; it is saved before the
     * state changes.
     */
    fun onReadModeOptionSelected(value: Int) {
        readerConfiguration.saveDefaultReadingMode(value)
        readMode = value
    }

    fun onThumbnailNavigationChange(value: Boolean) {
        readerConfiguration.saveEnableThumbnailNavigation(value)
        thumbnailNavigation = value
        analytics.trackThumbnailNavigationChange(value)
    }

    private companion object {
        const val PDF = "pdf"
        const val TEXT = "html"
    }
}
