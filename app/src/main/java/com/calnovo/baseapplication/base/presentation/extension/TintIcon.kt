package com.calnovo.baseapplication.base.presentation.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** A copy of the drawable tinted with the colour; the shared drawable is left as it is. */
fun Context.tintIcon(@DrawableRes iconResId: Int, @ColorRes colorResId: Int): Drawable? =
    ContextCompat.getDrawable(this, iconResId)?.mutate()?.apply {
        setTint(ContextCompat.getColor(this@tintIcon, colorResId))
    }
