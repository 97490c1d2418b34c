/*
 * Drives the storefront through failing loads with the shop rig, which supplies the launched
 * fragment, the local server and helpers for waiting, clicking and retitling. Each test sets a
 * failure on the server before the action it checks and clears it before the retry, so one screen
 * shows the error state and then the recovered content. The server's failure and delay settings
 * carry over between steps, so each test resets them by hand.
 */
package com.calnovo.baseapplication.home

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StorefrontErrorsTest : ShopRig() {

    /**
     * Resolved on each access, so it reads the error view of whichever fragment is current.
     */
    private val errorView get() = fragment.binding.viewstubErrorView.errorView

    @Test
    fun failingServerShowsTheErrorViewOnAnEmptyScreenAndASnackbarOverLists() {
        server.failWith = 500
        launch()
        waitFor { errorView.isShown }
        waitForText("Something went wrong.")
        server.failWith = null
        click("Retry")
        waitForText("New issues")
        assertFalse(errorView.isShown)

        // With lists already on screen, a failed refresh shows the message but not the full-screen
        // error view.
        server.failWith = 500
        fragment.refresh()
        waitForText("Something went wrong.")
        assertFalse(errorView.isShown)
        server.failWith = null
        retitle("Back again")
        click("Retry")
        waitForText("Back again")
    }

    @Test
    fun serverDownShowsTheNetworkErrorView() {
        server.shutdown()
        launch()
        waitForText("No connection. Check your network.")
        waitFor { errorView.isShown }
    }

    @Test
    fun failedStoryLoadHidesTheLoadingAndShowsItsMessageWithRetryAndBackCancelsALoad() {
        launch()
        waitForText("Oils for winter")
        server.failWith = 503
        click("Oils for winter")
        waitForText("Something went wrong.")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Back while the story loads: the request stops, so no reader opens when it would have arrived.
        server.failWith = null
        server.delayMs = 200
        views().first { it.isShown && (it as? TextView)?.text == "Oils for winter" }.performClick()
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        // The real sleep outlasts the 200 ms server delay, so a late response would have had time
        // to arrive before the idles.
        Thread.sleep(600)
        repeat(5) { idle() }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        server.delayMs = 0

        click("Retry")
        assertEquals(5001, nextStarted().getIntExtra("story_id", 0))

        server.shutdown()
        click("Oils for winter")
        waitForText("No connection. Check your network.")
    }
}
