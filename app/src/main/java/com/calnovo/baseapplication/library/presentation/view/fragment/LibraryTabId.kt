/*
 * Names the library's four tabs; their ordinals follow this order.
 */
package com.calnovo.baseapplication.library.presentation.view.fragment

/** The library's tabs. */
enum class LibraryTabId {
    Magazine,
    Bookmarks,
    Downloaded,
    Archived
}
