package com.calnovo.sdk.presentation.utils

import ac.c_2
import android.app.Application

class LanguageIdentifierManager(
    val application: Application,
    val languageIdentifier: c_2
)
