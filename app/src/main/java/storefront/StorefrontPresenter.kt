/*
 * Presenter of the storefront fragment. loadStorefront shows placeholders, fetches the storefront
 * and converts it into lists for the view. Click handlers turn issues, lists, categories and
 * banners into intents started through the view's context. Every network call goes through
 * request, which launches on a main-dispatcher scope, sends IOException to the network-error
 * callback and any other exception to the unexpected-error one. detach cancels the running calls.
 */
package storefront

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import category.Category
import com.calnovo.baseapplication.home.presentation.view.fragment.BaseBindingFragment
import com.calnovo.sdk.article.presentation.activity.ArticleReaderActivity
import com.calnovo.services.model.mapper.NewsstandsApiConverter
import com.essentialgroom.R
import content.Banner
import content.CampaignBanner
import content.DestinationBanner
import content.ExternalBanner
import content.LinkBanner
import content.ProductBanner
import content.StoryEntity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import coroutines.CoroutineDispatchers
import fi.NewsstandsService
import issue.IssueEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import stubs.billing.BillingBackend
import timber.log.Timber
import zg.ResourcesRepository
import java.io.IOException
import javax.inject.Inject

/**
 * Loads the storefront from the newsstand API and opens what the user clicks. Screens that are
 * not part of this app's code are asked for by intent action.
 */
class StorefrontPresenter @Inject constructor(
    private val view: StorefrontView,
    private val service: NewsstandsService,
    resources: ResourcesRepository,
    dispatchers: CoroutineDispatchers
) : BaseBindingFragment.Presenter {

    /**
     * Read once from a boolean resource when the presenter is built, and exposed for the view.
     */
    val hasCategories = resources.getBoolean(R.bool.storefront_has_categories)

    /**
     * With the main dispatcher, callbacks can touch views directly, and the SupervisorJob keeps
     * one failed request from cancelling the others or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)
    /**
     * Holds the latest story request so that onLoadingCancelled can stop it.
     */
    private var storyJob: Job? = null

    /**
     * Shows the ghost placeholders first, then runs the same fetch as a pull-to-refresh.
     */
    fun loadStorefront() {
        view.showGhostMode()
        onSwipedToRefresh()
    }

    fun onSwipedToRefresh() {
        // Both the call and the conversion run inside request, so a throw from either reaches the
        // error callbacks; loading is hidden only in those callbacks.
        request({ NewsstandsApiConverter.toStorefront(service.getStorefront()) }, view::loadStorefrontLists, {
            view.hideLoading()
            view.onNetworkError()
        }, {
            view.hideLoading()
            view.onUnexpectedError()
        })
    }

    /** Fetches the story before opening it in the reader. */
    fun onClickStoryItem(story: StoryEntity) {
        // Loading is shown before the request and hidden on success, just before the reader
        // starts.
        view.showLoading(true)
        storyJob = request({ service.getStory(story.id) }, {
            view.hideLoading()
            // The story's id, title and text go into the intent, so the article reader gets
            // content that has already been fetched.
            open(Intent(view.getViewContext(), ArticleReaderActivity::class.java).putExtra(EXTRA_STORY_ID, it.id)
                .putExtra(ArticleReaderActivity.EXTRA_TITLE, it.title).putExtra(ArticleReaderActivity.EXTRA_TEXT, it.text))
        }, { view.onGetStoryNetworkError(story) }, { view.onGetStoryUnexpectedError(story) })
    }

    /**
     * Cancelling makes request rethrow CancellationException, so neither the result callback nor
     * an error callback runs.
     */
    fun onLoadingCancelled() {
        storyJob?.cancel()
        view.hideLoading()
    }

    fun onClickIssueItem(clicked: View, issue: IssueEntity, sourceScreen: String) = openIssue(issue, sourceScreen, false)

    fun onClickRecommendationItem(clicked: View, issue: IssueEntity, sourceScreen: String) =
        openIssue(issue, sourceScreen, true)

    /**
     * The intent has an action but no target class, so whichever activity declares that action
     * handles it.
     */
    private fun openIssue(issue: IssueEntity, sourceScreen: String, recommended: Boolean) = open(
        Intent(ACTION_OPEN_ISSUE).putExtra(EXTRA_PUBLICATION_ID, issue.publicationId)
            .putExtra(EXTRA_ISSUE_ID, issue.issueId).putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
            .putExtra(EXTRA_RECOMMENDED, recommended)
    )

    /**
     * Opens the full list behind a store list, passing its code, title, card type and card count.
     */
    fun onViewAllClicked(code: String, listTitle: String, cardType: String, cardsQuantity: Int) = open(
        Intent(ACTION_OPEN_LIST).putExtra(EXTRA_LIST_CODE, code).putExtra(EXTRA_LIST_TITLE, listTitle)
            .putExtra(EXTRA_CARD_TYPE, cardType).putExtra(EXTRA_CARDS_QUANTITY, cardsQuantity)
    )

    fun onClickCategory(category: Category, position: Int) = open(
        Intent(ACTION_OPEN_CATEGORY).putExtra(EXTRA_CATEGORY_ID, category.id).putExtra(EXTRA_CATEGORY_NAME, category.name)
    )

    /**
     * Routes by banner subtype. A link banner goes either to the subscription callback or to a
     * view intent limited to this app's package. An external banner may open in any app. The other
     * subtypes map to this app's intent actions.
     */
    fun onClickBannerItem(banner: Banner) {
        val target = banner.getTargetResource()
        // A link or external banner without a target opens nothing.
        if (target == null && (banner is LinkBanner || banner is ExternalBanner)) return
        when (banner) {
            is LinkBanner -> {
                val link = Uri.parse(target)
                // For example, a link whose host is SUBSCRIPTION_LINK and whose last path segment
                // is 42 calls onSubscriptionDeeplinkOpened(42).
                if (link.host == SUBSCRIPTION_LINK) {
                    view.onSubscriptionDeeplinkOpened(link.lastPathSegment!!.toInt())
                } else {
                    open(Intent(Intent.ACTION_VIEW, link).setPackage(view.getViewContext()?.packageName))
                }
            }
            is ExternalBanner -> open(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
            is ProductBanner -> open(Intent(ACTION_OPEN_PRODUCT).putExtra(EXTRA_PRODUCT_ID, target))
            is DestinationBanner -> open(Intent(ACTION_OPEN_SCREEN).putExtra(EXTRA_SCREEN, banner.getDestScreen()))
            is CampaignBanner -> open(
                Intent(ACTION_OPEN_CAMPAIGN).putExtra(EXTRA_TARGET, target).putExtra(EXTRA_CAMPAIGN_CODE, banner.getCampaignCode())
            )
            else -> open(Intent(ACTION_OPEN_ACTION).putExtra(EXTRA_TARGET, target))
        }
    }

    /** Without an active subscription the user is told so; with one the storefront reloads. */
    fun checkIfIsNotActiveSubscription() {
        if (BillingBackend.hasActiveSubscription()) loadStorefront() else view.showMagazineSubscriptionError()
    }

    /**
     * Cancels the running requests, so none of their callbacks run; the SupervisorJob itself stays
     * active, so later requests still launch.
     */
    override fun detach() = scope.coroutineContext.cancelChildren()

    /**
     * Does nothing when the view has no context.
     */
    private fun open(intent: Intent) {
        view.getViewContext()?.startActivity(intent)
    }

    /**
     * Runs call on the scope and returns its Job; exactly one of onResult, onNetworkError or
     * onUnexpectedError runs, unless the job is cancelled first.
     */
    private fun <T> request(call: suspend () -> T, onResult: (T) -> Unit, onNetworkError: () -> Unit, onUnexpectedError: () -> Unit) =
        scope.launch {
            val result = try {
                call()
            } catch (e: IOException) {
                Timber.w(e)
                return@launch onNetworkError()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                return@launch onUnexpectedError()
            }
            onResult(result)
        }

    /**
     * Intent actions and extra keys that the receiving screens must read under the same names.
     */
    companion object {
        const val ACTION_OPEN_ISSUE = "com.essentialgroom.action.OPEN_ISSUE"
        const val ACTION_OPEN_LIST = "com.essentialgroom.action.OPEN_LIST"
        const val ACTION_OPEN_CATEGORY = "com.essentialgroom.action.OPEN_CATEGORY"
        const val ACTION_OPEN_PRODUCT = "com.essentialgroom.action.OPEN_PRODUCT"
        const val ACTION_OPEN_SCREEN = "com.essentialgroom.action.OPEN_SCREEN"
        const val ACTION_OPEN_CAMPAIGN = "com.essentialgroom.action.OPEN_CAMPAIGN"
        const val ACTION_OPEN_ACTION = "com.essentialgroom.action.OPEN_ACTION"
        const val EXTRA_STORY_ID = "story_id"
        const val EXTRA_PUBLICATION_ID = "publication_id"
        const val EXTRA_ISSUE_ID = "issue_id"
        const val EXTRA_SOURCE_SCREEN = "source_screen"
        const val EXTRA_RECOMMENDED = "recommended"
        const val EXTRA_LIST_CODE = "list_code"
        const val EXTRA_LIST_TITLE = "list_title"
        const val EXTRA_CARD_TYPE = "card_type"
        const val EXTRA_CARDS_QUANTITY = "cards_quantity"
        const val EXTRA_CATEGORY_ID = "category_id"
        const val EXTRA_CATEGORY_NAME = "category_name"
        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_SCREEN = "screen"
        const val EXTRA_TARGET = "target"
        const val EXTRA_CAMPAIGN_CODE = "campaign_code"
        private const val SUBSCRIPTION_LINK = "subscription"
    }
}

/** The storefront's view is its fragment. */
@Module
@InstallIn(FragmentComponent::class)
object StorefrontModule {
    /**
     * The fragment is cast here, so any fragment in this component that gets StorefrontView
     * injected must implement it.
     */
    @Provides
    fun provideView(fragment: Fragment): StorefrontView = fragment as StorefrontView
}
