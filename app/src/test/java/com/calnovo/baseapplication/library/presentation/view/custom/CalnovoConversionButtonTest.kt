/*
 * Checks that the conversion button picks its text colour from being primary or secondary, set
 * from the XML attribute or by the setter calls, and keeps that colour when its text changes. It
 * also checks the contrast helper that decides whether white text is readable on a colour.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import color.ContrastUtils
import com.essentialgroom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalnovoConversionButtonTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Assumes the background is a GradientDrawable with a solid colour state list.
     */
    private fun CalnovoConversionButton.backgroundColor() =
        (background as GradientDrawable).color!!.defaultColor

    @Test
    fun primaryOrSecondaryPicksTheReadableTextColourAndKeepsItOnTextChange() {
        val xmlPrimary = Robolectric.buildAttributeSet().addAttribute(R.attr.isPrimaryButton, "true").build()
        val button = CalnovoConversionButton(app, xmlPrimary)
        assertEquals(Color.WHITE, button.currentTextColor)

        button.setButtonAsSecondary(app)
        assertEquals(Color.BLACK, button.currentTextColor)
        assertEquals(Color.WHITE, button.backgroundColor())

        button.setButtonAsPrimary(app)
        assertEquals(Color.WHITE, button.currentTextColor)
        assertEquals(app.getColor(R.color.primaryColor), button.backgroundColor())

        // An explicit red text colour followed by a text change still ends up white, so the button
        // reapplies its own colour.
        button.setTextColor(Color.RED)
        button.text = "Subscribe"
        assertEquals(Color.WHITE, button.currentTextColor)

        val xmlSecondary = Robolectric.buildAttributeSet().addAttribute(R.attr.isPrimaryButton, "false").build()
        assertEquals(Color.BLACK, CalnovoConversionButton(app, xmlSecondary).currentTextColor)
    }

    @Test
    fun whiteLabelNeedsTheWcagTextContrastRatio() {
        // The two greys differ by one step per channel and sit on either side of 4.5:1 against
        // white.
        assertTrue(ContrastUtils.isVisibleWithWhiteLabel(0xFF767676.toInt())) // 4.54:1
        assertFalse(ContrastUtils.isVisibleWithWhiteLabel(0xFF777777.toInt())) // 4.48:1
        assertTrue(ContrastUtils.isVisibleWithWhiteLabel(Color.BLACK))
        assertFalse(ContrastUtils.isVisibleWithWhiteLabel(Color.WHITE))
    }
}
