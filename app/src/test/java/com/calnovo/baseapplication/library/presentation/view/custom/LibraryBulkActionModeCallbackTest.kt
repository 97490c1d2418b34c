/*
 * Starts the library's bulk action mode on a real MainActivity for each tab and checks which of
 * the four menu actions are visible, enabled and tinted, and which clicks reach the listener.
 * start sets the four enable flags on the callback before startActionMode, in the order download,
 * archive, unarchive, delete, which matches the order of ids. Icon tints are read by drawing each
 * icon into a bitmap, which needs the native graphics mode.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ActionMode
import android.view.View
import androidx.core.graphics.ColorUtils
import com.calnovo.baseapplication.MainActivity
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryTabId
import com.essentialgroom.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.calnovo.sdk.R as SdkR
import androidx.appcompat.R as AppCompatR

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryBulkActionModeCallbackTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    /**
     * Records each listener callback as a word, so tests can compare the order of calls.
     */
    private val listener = object : LibraryBulkActionModeCallback.LibraryActionModeListener {
        override fun onBulkDownloadClicked() { events += "download" }
        override fun onBulkArchivedClicked() { events += "archive" }
        override fun onBulkUnArchivedClicked() { events += "unarchive" }
        override fun onBulkDeleteClicked() { events += "delete" }
        override fun onDestroyActionMode() { events += "destroy" }
    }
    private val ids = listOf(R.id.action_download, R.id.action_archive, R.id.action_unarchive, SdkR.id.action_delete)

    /**
     * flags must have four entries, matched to ids by index.
     */
    private fun start(tab: LibraryTabId, flags: List<Boolean>): Pair<LibraryBulkActionModeCallback, ActionMode> {
        val callback = LibraryBulkActionModeCallback(activity, tab, listener).apply {
            setDownloadMenuItemEnabled(flags[0])
            setArchiveMenuItemEnabled(flags[1])
            setUnarchiveMenuItemEnabled(flags[2])
            setDeleteMenuItemEnabled(flags[3])
        }
        return callback to activity.startActionMode(callback)!!
    }

    private fun ActionMode.iconColour(id: Int): Int {
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        // Samples the centre pixel of a 24 by 24 rendering of the icon and takes it as the tint
        // colour.
        menu.findItem(id).icon!!.apply { setBounds(0, 0, 24, 24) }.draw(Canvas(bitmap))
        return bitmap.getPixel(12, 12)
    }

    @Test
    fun eachTabShowsItsActionsEnabledAndTintedPerTheFlags() {
        val flags = listOf(true, false, true, true)
        // Visibility per tab, by index into ids. For example, Bookmarks shows only delete, and
        // Downloaded hides download.
        val shown = mapOf(
            LibraryTabId.Magazine to listOf(true, true, false, true),
            LibraryTabId.Bookmarks to listOf(false, false, false, true),
            LibraryTabId.Downloaded to listOf(false, true, true, true),
            LibraryTabId.Archived to listOf(true, false, true, true)
        )
        shown.forEach { (tab, visible) ->
            val (_, mode) = start(tab, flags)
            ids.forEachIndexed { i, id ->
                val item = mode.menu.findItem(id)
                assertEquals("$tab $i", visible[i], item.isVisible)
                // Hidden items are not checked for enabled state or tint.
                if (!visible[i]) return@forEachIndexed
                assertEquals("$tab $i", flags[i], item.isEnabled)
                val colour = if (flags[i]) SdkR.color.secondaryTextColor else SdkR.color.tertiaryTextColor
                assertEquals("$tab $i", activity.getColor(colour), mode.iconColour(id))
            }
            // The mode is finished before the next tab starts a new one.
            mode.finish()
        }
    }

    @Test
    fun onTheLaunchersBarEnabledIconsStandOutAndDisabledOnesAreDimmer() {
        val (_, mode) = start(LibraryTabId.Magazine, listOf(true, false, true, true))
        val bar = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).also {
            // The centre pixel of the context bar's background is taken as the bar colour.
            activity.findViewById<View>(AppCompatR.id.action_context_bar).background.apply { setBounds(0, 0, 4, 4) }.draw(Canvas(it))
        }.getPixel(2, 2)
        val enabled = ColorUtils.calculateContrast(mode.iconColour(R.id.action_download), bar)
        val disabled = ColorUtils.calculateContrast(mode.iconColour(R.id.action_archive), bar)
        // The enabled download icon must reach 3.0 contrast against the bar, while the disabled
        // archive icon only has to be dimmer.
        assertTrue("$enabled", enabled >= 3.0)
        assertTrue("$disabled", disabled < enabled)
    }

    @Test
    fun clicksReachOnlyVisibleEnabledActionsAndEndingTheModeIsReported() {
        // On Bookmarks only delete is visible, and it starts disabled, so no click gets through.
        val (callback, mode) = start(LibraryTabId.Bookmarks, listOf(true, true, true, false))
        ids.forEach { mode.menu.performIdentifierAction(it, 0) }
        assertEquals(emptyList<String>(), events)

        callback.setDeleteMenuItemEnabled(true)
        // onSelectedItemsChanged reapplies the flags to the live menu. After that, delete is
        // tinted as enabled and its click is delivered, and finishing the mode adds destroy.
        callback.onSelectedItemsChanged(mode.menu)
        assertEquals(activity.getColor(SdkR.color.secondaryTextColor), mode.iconColour(SdkR.id.action_delete))
        ids.forEach { mode.menu.performIdentifierAction(it, 0) }
        mode.finish()
        assertEquals(listOf("delete", "destroy"), events)
    }
}
