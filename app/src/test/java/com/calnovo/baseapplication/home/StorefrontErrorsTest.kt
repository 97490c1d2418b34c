package com.calnovo.baseapplication.home

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class StorefrontErrorsTest : ShopRig() {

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
    fun failedStoryLoadShowsItsMessageWithRetry() {
        launch()
        waitForText("Oils for winter")
        server.failWith = 503
        click("Oils for winter")
        waitForText("Something went wrong.")
        server.failWith = null
        click("Retry")
        assertEquals("#Intent;component=com.essentialgroom/com.calnovo.sdk.article.presentation.activity.ArticleReaderActivity;i.story_id=5001;end", nextIntent())

        server.shutdown()
        click("Oils for winter")
        waitForText("No connection. Check your network.")
    }
}
