/*
 * Keeps an Application together with a LanguageIdentifier as public properties, and adds no
 * behaviour of its own.
 */
package com.calnovo.sdk.presentation.utils

import ac.LanguageIdentifier
import android.app.Application

class LanguageIdentifierManager(
    val application: Application,
    val languageIdentifier: LanguageIdentifier
)
