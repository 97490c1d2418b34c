package com.calnovo.sdk.presentation.reader.view.custom

/** How the reader shows an issue; value is what the settings store. */
enum class ReadMode(val value: Int) {
    PDF(0),
    TEXT(1)
}
