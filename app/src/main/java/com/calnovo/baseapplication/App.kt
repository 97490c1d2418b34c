package com.calnovo.baseapplication

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** The application: roots the Hilt graph. */
@HiltAndroidApp(Application::class)
class App : Hilt_App()
