/*
 * The callbacks the presenter drives: loading and ghost states, the storefront lists, errors for
 * the whole page or for a single story, and the context through which every intent it builds is
 * started.
 */
package storefront

import android.content.Context
import android.view.View
import content.StoryEntity
import model.BaseListEntity

/** The storefront screen as its presenter sees it. */
interface StorefrontView {
    fun showLoading(show: Boolean)
    fun hideLoading()
    fun showGhostMode()
    fun showMagazineSubscriptionError()
    fun showSnackbar(messageId: Int)
    fun setErrorView(errorView: View?)
    fun getSourceScreen(): String
    /**
     * When this returns null, the presenter skips the navigation it was about to start.
     */
    fun getViewContext(): Context?
    fun getSignInTitle(): String
    fun refresh()
    fun loadStorefrontLists(storefront: List<BaseListEntity>)
    fun onNetworkError()
    fun onUnexpectedError()
    fun onConnectionAvailable()
    fun onConnectionLost()
    fun onGetStoryError(storyEntity: StoryEntity, message: String, throwable: Throwable?)
    fun onGetStoryNetworkError(storyEntity: StoryEntity)
    fun onGetStoryUnexpectedError(storyEntity: StoryEntity)
    fun onSubscriptionDeeplinkOpened(productId: Int)
}
