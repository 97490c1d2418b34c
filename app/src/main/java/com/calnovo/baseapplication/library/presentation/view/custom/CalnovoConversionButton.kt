/*
 * A Button that colours its text white or black by checking whether white text stays readable on
 * the matching background. The primary flag comes from the XML attribute read in initialize, or
 * from setButtonAsPrimary and setButtonAsSecondary. Every path runs checkBackgroundLuminosity
 * afterwards, including each setText call, so the text colour always follows the current flag.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.essentialgroom.R
import com.calnovo.baseapplication.AppStyleables
import color.ContrastUtils

class CalnovoConversionButton : Button {

    private var isPrimary: Boolean = false
    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

    /**
     * The text colour is recomputed on every text change, so a colour a caller set directly is
     * replaced the next time the text changes.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        checkBackgroundLuminosity(context)
    }

    /**
     * Picks primaryColor when primary, otherwise white, and asks ContrastUtils whether a white
     * label is visible on it: if so the text is white, if not it is black. For a secondary button
     * this asks whether white is visible on white.
     */
    private fun checkBackgroundLuminosity(context: Context) {
        val isVisibleWithBackground = ContrastUtils.isVisibleWithWhiteLabel(
            ContextCompat.getColor(
                context,
                if (isPrimary) R.color.primaryColor else android.R.color.white
            )
        )
        if (isVisibleWithBackground) {
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
        } else {
            setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }
    }

    /**
     * Changes only the flag, not the background drawable, so a button inflated from XML still
     * needs setButtonAsPrimary or setButtonAsSecondary to get its background.
     */
    fun initialize(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.theme?.obtainStyledAttributes(
            attrs,
            AppStyleables.CalnovoConversionButton,
            0,
            0
        )

        try {
            // A missing attribute or a null context leaves the button secondary.
            isPrimary = typedArray?.getBoolean(R.styleable.CalnovoConversionButton_isPrimaryButton, false) ?: false
        } finally {
            // The styled attribute array must be recycled once read, and finally makes sure this
            // happens even if getBoolean throws.
            typedArray?.recycle()
        }
    }

    fun setButtonAsPrimary(context: Context) {
        // The flag is set before the check so the text colour is computed against the primary
        // colour.
        isPrimary = true
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_primary_background)
    }

    fun setButtonAsSecondary(context: Context) {
        isPrimary = false
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_secondary_background)
    }

    /**
     * Without attributes, isPrimary keeps its false default and the text is coloured for a
     * secondary button.
     */
    constructor(context: Context) : super(context) {
        checkBackgroundLuminosity(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        initialize(context, attrs)
        // A null context skips the colour check, and the button keeps its default text colour.
        context?.let {
            checkBackgroundLuminosity(it)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initialize(context, attrs)
        context?.let {
            checkBackgroundLuminosity(it)
        }
    }
}
