package com.calnovo.baseapplication

import com.essentialgroom.R

/** The app's styleable arrays, read with obtainStyledAttributes. */
object AppStyleables {
    val CalnovoConversionButton: IntArray = R.styleable.CalnovoConversionButton
}
