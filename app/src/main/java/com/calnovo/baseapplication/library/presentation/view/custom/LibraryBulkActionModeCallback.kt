/*
 * Runs the contextual action bar for bulk actions on selected library items. It inflates one fixed
 * menu. Each prepare and each onSelectedItemsChanged then reconfigures the four items for this
 * callback's tab: their visibility, enabled state, icon tint and the lambda that a click runs.
 * Callers record enabled flags through the set…Enabled methods first, then call
 * onSelectedItemsChanged so the flags take effect. A click goes only through the lambdas that the
 * last setup assigned, and the host is reached through LibraryActionModeListener.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import com.essentialgroom.R
import com.calnovo.baseapplication.base.presentation.extension.tintIcon
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryTabId
import com.calnovo.sdk.R as SdkR

class LibraryBulkActionModeCallback(
    private val context: Context?,
    private val libraryTabId: LibraryTabId,
    private val libraryActionModeListener: LibraryActionModeListener
) : ActionMode.Callback {

    /**
     * Holds the enabled state of each action, keyed by the companion constants rather than by menu
     * ids. A key that was never set reads as disabled.
     */
    private val enabledIconsMap: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * The click handlers are reassigned on every tab setup. A hidden action gets an empty lambda,
     * so a click on it does nothing.
     */
    private var deleteActionListener: () -> Unit = {}
    private var archiveActionListener: () -> Unit = {}
    private var downloadActionListener: () -> Unit = {}
    private var unArchiveActionListener: () -> Unit = {}

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_library_bulk, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Each prepare reapplies this tab's item layout and the current enabled flags to the menu.
        setupActionMode(menu)
        return false
    }

    /**
     * The four known ids run the lambda from the last setup and report the click as handled. Any
     * other id returns false so the framework can handle it.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_download -> downloadActionListener.invoke()
            R.id.action_archive -> archiveActionListener.invoke()
            R.id.action_unarchive -> unArchiveActionListener.invoke()
            SdkR.id.action_delete -> deleteActionListener.invoke()
            else -> return false
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        libraryActionModeListener.onDestroyActionMode()
    }

    /**
     * Callers set the enabled flags first and then call this with the mode's menu, so the icons
     * and enabled states reflect the new selection.
     */
    fun onSelectedItemsChanged(menu: Menu) {
        setupActionMode(menu)
    }

    /**
     * The tab is fixed per callback. Magazine offers download, archive and delete. Bookmarks
     * offers only delete. Downloaded offers archive, unarchive and delete. Archived offers
     * download, unarchive and delete.
     */
    private fun setupActionMode(menu: Menu) {
        when (libraryTabId) {
            LibraryTabId.Magazine -> setUpMagazineActionMode(menu)
            LibraryTabId.Bookmarks -> setUpBookmarksActionMode(menu)
            LibraryTabId.Downloaded -> setUpDownloadedActionMode(menu)
            LibraryTabId.Archived -> setUpArchivedActionMode(menu)
        }
    }

    /**
     * Only unarchive is hidden here. The items that stay are never set visible, so they keep the
     * visibility they had when the menu was inflated.
     */
    private fun setUpMagazineActionMode(menu: Menu) {
        val downloadActionItem = menu.findItem(R.id.action_download)
        setupMenuItem(
            downloadActionItem,
            R.drawable.ic_action_download,
            isDownloadMenuItemEnabled()
        )
        downloadActionListener = { libraryActionModeListener.onBulkDownloadClicked() }

        val archiveActionItem = menu.findItem(R.id.action_archive)
        setupMenuItem(archiveActionItem, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
        archiveActionListener = { libraryActionModeListener.onBulkArchivedClicked() }

        val unArchiveActionItem = menu.findItem(R.id.action_unarchive)
        unArchiveActionItem.isVisible = false
        unArchiveActionListener = {}

        val deleteActionItem = menu.findItem(SdkR.id.action_delete)
        setupMenuItem(deleteActionItem, SdkR.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
    }

    /**
     * Every action is hidden except delete, which is made visible explicitly.
     */
    private fun setUpBookmarksActionMode(menu: Menu) {
        val downloadActionItem = menu.findItem(R.id.action_download)
        downloadActionItem.isVisible = false
        downloadActionListener = {}

        val archiveActionItem = menu.findItem(R.id.action_archive)
        archiveActionItem.isVisible = false
        archiveActionListener = {}

        val unArchiveActionItem = menu.findItem(R.id.action_unarchive)
        unArchiveActionItem.isVisible = false
        unArchiveActionListener = {}

        val deleteActionItem = menu.findItem(SdkR.id.action_delete)
        deleteActionItem.isVisible = true
        setupMenuItem(deleteActionItem, SdkR.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
    }

    /**
     * Download is hidden because these items are already downloaded. Archive and unarchive are
     * both offered, each gated by its own flag.
     */
    private fun setUpDownloadedActionMode(menu: Menu) {
        val downloadActionItem = menu.findItem(R.id.action_download)
        downloadActionItem.isVisible = false
        downloadActionListener = {}

        val archiveActionItem = menu.findItem(R.id.action_archive)
        setupMenuItem(archiveActionItem, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
        archiveActionListener = { libraryActionModeListener.onBulkArchivedClicked() }

        val unArchiveActionItem = menu.findItem(R.id.action_unarchive)
        setupMenuItem(
            unArchiveActionItem,
            R.drawable.ic_action_unarchive,
            isUnarchiveMenuItemEnabled()
        )
        unArchiveActionListener = { libraryActionModeListener.onBulkUnArchivedClicked() }

        val deleteActionItem = menu.findItem(SdkR.id.action_delete)
        setupMenuItem(deleteActionItem, SdkR.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
    }

    /**
     * Archive is hidden for items that are already archived, while download, unarchive and delete
     * stay available.
     */
    private fun setUpArchivedActionMode(menu: Menu) {
        val downloadActionItem = menu.findItem(R.id.action_download)
        setupMenuItem(
            downloadActionItem,
            R.drawable.ic_action_download,
            isDownloadMenuItemEnabled()
        )
        downloadActionListener = { libraryActionModeListener.onBulkDownloadClicked() }

        val archiveActionItem = menu.findItem(R.id.action_archive)
        archiveActionItem.isVisible = false
        archiveActionListener = {}

        val unArchiveActionItem = menu.findItem(R.id.action_unarchive)
        setupMenuItem(
            unArchiveActionItem,
            R.drawable.ic_action_unarchive,
            isUnarchiveMenuItemEnabled()
        )
        unArchiveActionListener = { libraryActionModeListener.onBulkUnArchivedClicked() }

        val deleteActionItem = menu.findItem(SdkR.id.action_delete)
        setupMenuItem(deleteActionItem, SdkR.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
    }

    /**
     * An enabled item is tinted with secondaryTextColor and a disabled one with tertiaryTextColor;
     * for example, isEnabled false gives a tertiary-tinted item that cannot be clicked. With a
     * null context, or a null result from tintIcon, the item keeps its previous icon but still
     * gets the enabled flag.
     */
    private fun setupMenuItem(menuItem: MenuItem, @DrawableRes iconResId: Int, isEnabled: Boolean) {
        val iconColorResId =
            if (isEnabled) SdkR.color.secondaryTextColor else SdkR.color.tertiaryTextColor
        menuItem.isEnabled = isEnabled
        context?.tintIcon(iconResId, iconColorResId)?.let {
            menuItem.icon = it
        }
    }

    /**
     * The setters only record the flag; nothing changes on screen until the next setupActionMode.
     */
    fun setDownloadMenuItemEnabled(isEnabled: Boolean) {
        enabledIconsMap[ACTION_DOWNLOAD_MENU_ITEM_ID] = isEnabled
    }

    /**
     * Returns false when the key is absent, so download stays disabled until a caller enables it.
     */
    fun isDownloadMenuItemEnabled(): Boolean = enabledIconsMap[ACTION_DOWNLOAD_MENU_ITEM_ID] ?: false

    fun setArchiveMenuItemEnabled(isEnabled: Boolean) {
        enabledIconsMap[ACTION_ARCHIVE_MENU_ITEM_ID] = isEnabled
    }

    fun isArchiveMenuItemEnabled(): Boolean = enabledIconsMap[ACTION_ARCHIVE_MENU_ITEM_ID] ?: false


    fun setUnarchiveMenuItemEnabled(isEnabled: Boolean) {
        enabledIconsMap[ACTION_UNARCHIVE_MENU_ITEM_ID] = isEnabled
    }

    fun isUnarchiveMenuItemEnabled(): Boolean = enabledIconsMap[ACTION_UNARCHIVE_MENU_ITEM_ID] ?: false

    fun setDeleteMenuItemEnabled(isEnabled: Boolean) {
        enabledIconsMap[ACTION_DELETE_MENU_ITEM_ID] = isEnabled
    }

    fun isDeleteMenuItemEnabled(): Boolean = enabledIconsMap[ACTION_DELETE_MENU_ITEM_ID] ?: false


    /**
     * The host implements this interface. The four bulk methods are reached only through the
     * lambdas wired for the active tab, and onDestroyActionMode is called when the mode closes.
     */
    interface LibraryActionModeListener {
        fun onBulkDownloadClicked()
        fun onBulkArchivedClicked()
        fun onBulkUnArchivedClicked()
        fun onBulkDeleteClicked()
        fun onDestroyActionMode()
    }

    /**
     * These are keys for enabledIconsMap only and are unrelated to the menu item resource ids.
     */
    private companion object {
        const val ACTION_DOWNLOAD_MENU_ITEM_ID = 0
        const val ACTION_DELETE_MENU_ITEM_ID = 1
        const val ACTION_ARCHIVE_MENU_ITEM_ID = 2
        const val ACTION_UNARCHIVE_MENU_ITEM_ID = 3
    }
}
