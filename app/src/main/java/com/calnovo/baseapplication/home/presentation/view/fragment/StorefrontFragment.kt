/*
 * Shows the storefront screen, a recycler list of store lists, banners and categories whose
 * content comes from StorefrontPresenter, which calls back through the StorefrontView methods.
 * onActivityCreated builds the adapter over a mutable dataset, wires pull-to-refresh and then asks
 * the presenter to load. Results arrive in loadStorefrontLists, which refills that same dataset in
 * place. Load errors show a full-screen error view while the list has no rows, and a retry
 * snackbar otherwise. Clicks from the adapters are passed to the presenter and also reported as
 * analytics events.
 */
package com.calnovo.baseapplication.home.presentation.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.essentialgroom.R
import com.calnovo.sdk.R as SdkR
import com.calnovo.baseapplication.home.presentation.view.adapter.BannerAdapter
import com.calnovo.baseapplication.home.presentation.view.adapter.CategoryAdapter
import com.calnovo.baseapplication.home.presentation.view.adapter.StorefrontAdapter
import com.calnovo.baseapplication.home.presentation.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.issue.presentation.view.custom.MultiSubscriptionDialog
import com.calnovo.baseapplication.issue.presentation.view.custom.MultiSubscriptionListener
import com.calnovo.baseapplication.base.presentation.adapter.CalnovoBaseAdapter
import com.calnovo.services.model.mapper.NewsstandsApiConverter.ConditionType

import util.LoadingUtils
import util.ViewUtils

import databinding.StorefrontBinding

import storefront.StorefrontPresenter
import storefront.StorefrontView

import content.ActionBanner
import content.Banner
import content.CampaignBanner
import content.DestinationBanner
import content.ExternalBanner
import content.LinkBanner
import content.ProductBanner
import content.StoryEntity

import model.BaseListEntity
import model.ZinioBaseRecyclerItem

import issue.IssueEntity

import category.Category

import dagger.hilt.android.AndroidEntryPoint

import analytics.AnalyticsTracker

import timber.log.Timber

import javax.inject.Inject

/**
 * Storefront screen, listing the store lists, banners and categories.
 */
@AndroidEntryPoint(BaseBindingFragment::class)
class StorefrontFragment : Hilt_StorefrontFragment<StorefrontBinding>(), StorefrontView,
    CalnovoBaseAdapter.Listener, BannerAdapter.Listener, BaseTitledRecyclerView.Listener,
    DialogInterface.OnCancelListener,
    MultiSubscriptionListener, CategoryAdapter.Listener {

    /**
     * Null until initRecyclerView runs in onActivityCreated; the adapter is built over the same
     * list object held in dataset, so refilling dataset is what changes the rows on screen.
     */
    private var adapter: StorefrontAdapter? = null
    /**
     * Always created as an ArrayList, which the casts in initRecyclerView and onSaveInstanceState
     * depend on.
     */
    private var dataset: MutableList<BaseListEntity>? = null

    /**
     * Kept so that onPurchaseCompleted can dismiss the dialog and onActivityResult can forward
     * results to it; it is replaced each time a subscription deeplink opens.
     */
    private var multisubscriptionDialog: MultiSubscriptionDialog? = null

    /**
     * Injected by Hilt; refresh checks isInitialized before using it, while the other methods
     * assume it is already set.
     */
    @Inject public override lateinit var presenter: StorefrontPresenter

    /**
     * The fragment is passed four times, once for each adapter listener interface it implements.
     * The recycler stays hidden until hideLoading shows it.
     */
    private fun initRecyclerView() {
        dataset = ArrayList()
        adapter = StorefrontAdapter(requireContext(), dataset as ArrayList<BaseListEntity>,
            this, this, this, this, presenter.hasCategories)
        withBinding {
            recyclerView.adapter = adapter
            ViewUtils.hide(recyclerView)
        }
    }

    private fun initSwipeToRefresh() {
        withBinding {
            // Pull-to-refresh goes through refresh(), so it shares the presenter guard used by
            // onConnectionAvailable.
            swipeRefreshLayout.setOnRefreshListener { refresh() }
            swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor)
        }
    }

    /**
     * Does nothing unless the host is an AppCompatActivity. The fragment is also passed along; it
     * implements DialogInterface.OnCancelListener, and its onCancel forwards to
     * presenter.onLoadingCancelled.
     */
    override fun showLoading(show: Boolean) {
        (activity as? AppCompatActivity)?.run {
            LoadingUtils.showLoading(this, show, this@StorefrontFragment)
        }
    }

    override fun showMagazineSubscriptionError() {
        showSnackbar(R.string.unexpected_error)
    }

    /**
     * Clears any error view first, so the ghost placeholder is not drawn underneath it.
     */
    override fun showGhostMode() {
        hideErrorView()
        ViewUtils.showGhost(binding.recyclerView)
    }

    /**
     * Stops the swipe spinner only if it is running, makes the recycler visible (it was hidden in
     * initRecyclerView) and removes the activity-level loading indicator.
     */
    override fun hideLoading() {
        withBinding {
            swipeRefreshLayout.takeIf { it.isRefreshing }?.run {
                this.isRefreshing = false
            }
            ViewUtils.show(recyclerView)

            (activity as? AppCompatActivity)?.run {
                LoadingUtils.hideLoading(this)
            }
        }
    }

    override fun attachBinding(
        bindings: MutableList<StorefrontBinding>,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) {
        // The base class supplies the list, and exactly one binding is added to it.
        bindings.add(StorefrontBinding.inflate(inflater, parent, attachToParent))
    }

    override fun setErrorView(errorView: View?) {
        // not implemented
    }

    /**
     * The error view comes from the view stub in the binding, so setErrorView has no effect on
     * which view is used.
     */
    override fun getErrorView(): View = binding.viewstubErrorView.errorView

    override fun getSourceScreen() = getString(R.string.an_storefront)

    override fun getViewContext(): Context? = context

    override fun getSignInTitle(): String = getString(R.string.sign_in_button)

    /**
     * The isInitialized guard avoids an UninitializedPropertyAccessException if a refresh request
     * arrives before injection.
     */
    override fun refresh() {
        if (::presenter.isInitialized) {
            presenter.onSwipedToRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Clears loading and error state, then replaces the list contents in place rather than
     * assigning a new list, because the adapter holds this exact list. An empty storefront leaves
     * the recycler empty. If dataset is still null, nothing changes.
     */
    override fun loadStorefrontLists(storefront: List<BaseListEntity>) {
        hideLoadingAndErrorView()

        dataset?.run {
            clear()
            addAll(storefront)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter and swipe handling must be in place before loadStorefront runs, or the
        // results would have no adapter to fill.
        initRecyclerView()
        initSwipeToRefresh()

        presenter.loadStorefront()
    }

    override fun onResume() {
        super.onResume()

        trackScreen()
    }

    /**
     * A childCount of 0 means nothing is on screen, so a full network error view with a reload
     * action replaces the list. Otherwise the loaded content stays and a retry snackbar appears.
     * Nothing happens while the fragment has no context.
     */
    override fun onNetworkError() {
        context?.let { context ->
            if (binding.recyclerView.childCount == 0) {
                showNetworkErrorView {
                    presenter.loadStorefront()
                }
            } else {
                showSnackbar(
                    getString(R.string.unexpected_error),
                    getString(R.string.retry)
                ) {
                    presenter.loadStorefront()
                }
            }
        }
    }

    override fun onConnectionAvailable() {
        refresh()
    }

    override fun onConnectionLost() {
        // Not implemented
    }

    /**
     * Uses the same choice as onNetworkError, but with the unexpected-error view.
     */
    override fun onUnexpectedError() {
        context?.let { context ->
            if (binding.recyclerView.childCount == 0) {
                showUnexpectedErrorView {
                    presenter.loadStorefront()
                }
            } else {
                showSnackbar(
                    getString(R.string.unexpected_error),
                    getString(R.string.retry)
                ) {
                    presenter.loadStorefront()
                }
            }
        }
    }

    /**
     * Logs with the throwable when there is one. While attached, it turns off loading and offers a
     * retry that calls onClickStoryItem again with the same story.
     */
    override fun onGetStoryError(storyEntity: StoryEntity, message: String, throwable: Throwable?) {
        if (throwable != null) {
            Timber.w(throwable, "Story request error")
        } else {
            Timber.w("Story request error")
        }

        context?.run {
            showLoading(false)
            showSnackbar(
                message,
                this@StorefrontFragment.getString(R.string.retry)
            ) {
                presenter.onClickStoryItem(storyEntity)
            }
        }
    }

    /**
     * Passes no throwable, so only the plain warning is logged.
     */
    override fun onGetStoryNetworkError(storyEntity: StoryEntity) {
        onGetStoryError(storyEntity, getString(R.string.network_error), null)
    }

    override fun onGetStoryUnexpectedError(storyEntity: StoryEntity) {
        onGetStoryError(storyEntity, getString(R.string.unexpected_error), null)
    }

    /**
     * Chooses the presenter call by listType: "recommendation" opens a recommended issue,
     * "article" opens a story, and any other value opens an issue. Each branch casts the entity to
     * the type its branch expects. For example, an "article" card at position 3 is tracked with
     * its own publication, issue and article ids and the position 3.
     */
    override fun onClickRecyclerItem(
        view: View,
        entity: ZinioBaseRecyclerItem,
        listCode: String,
        position: Int,
        listType: String,
        listTitle: String
    ) {
        // Turned into strings once for the two issue branches; the article branch reads the ids
        // from the cast StoryEntity instead.
        val publicationId = entity.publicationId.toString()
        val issueId = entity.issueId.toString()

        if(listType == CARD_TYPE_RECOMMENDATION) {
            presenter.onClickRecommendationItem(
                view,
                entity as IssueEntity,
                getString(R.string.an_value_open_issue_profile_source_screen_shop)
            )

            // An empty article id is still recorded, and the list name is replaced with the
            // recommended-issues label.
            trackClickStorefrontCard(
                listCode,
                publicationId,
                issueId,
                "",
                position,
                listType,
                listTitle,
                overrideListName = getString(R.string.an_list_recommended_issues)
            )
        } else if (listType == CARD_TYPE_ARTICLE) {
            entity as StoryEntity
            presenter.onClickStoryItem(entity)

            trackClickStorefrontCard(
                listCode,
                entity.publicationId.toString(),
                entity.issueId.toString(),
                entity.id.toString(),
                position,
                listType,
                listTitle
            )
        } else {
            presenter.onClickIssueItem(
                view,
                entity as IssueEntity,
                getString(R.string.an_value_open_issue_profile_source_screen_shop)
            )

            trackClickStorefrontCard(
                listCode,
                publicationId,
                issueId,
                "",
                position,
                listType,
                listTitle
            )
        }
    }

    override fun onViewAllClicked(code: String, listTitle: String, cardType: String, cardsQuantity: Int) {
        presenter.onViewAllClicked(code, listTitle, cardType, cardsQuantity)
    }

    /**
     * The presenter handles the banner first, then the analytics map is built. The type checks are
     * separate ifs, so a banner matching several subtypes ends up with the values of the last
     * match. Action and Campaign banners share the same type value, and only Campaign adds a
     * campaign id. A null target is recorded as an empty string. A banner matching none of the
     * types carries only its id and condition.
     */
    override fun onBannerClickedListener(bannerItem: Banner) {
        presenter.onClickBannerItem(bannerItem)

        val dataMap: MutableMap<String, String> = hashMapOf()
        dataMap[getString(SdkR.string.an_param_banner_id)] = bannerItem.id.toString()

        if (bannerItem is LinkBanner) {
            dataMap[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type1)
            dataMap[getString(R.string.an_param_banner_dest_screen)] = bannerItem.getTargetResource()
                ?: ""
        }
        if (bannerItem is ActionBanner) {
            dataMap[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            dataMap[getString(R.string.an_param_banner_dest_screen)] = bannerItem.getTargetResource()
                ?: ""
        }
        if (bannerItem is CampaignBanner) {
            dataMap[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            dataMap[getString(R.string.an_param_banner_dest_screen)] = bannerItem.getTargetResource()
                ?: ""
            dataMap[getString(SdkR.string.an_param_banner_campaign_id)] =
                bannerItem.getCampaignCode() ?: ""
        }
        if (bannerItem is ExternalBanner) {
            dataMap[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type4)
            dataMap[getString(R.string.an_param_banner_dest_screen)] =
                bannerItem.getTargetResource() ?: ""
        }
        if (bannerItem is ProductBanner) {
            dataMap[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type2)
            dataMap[getString(R.string.an_param_banner_dest_screen)] = getString(R.string.an_screen_product_page)
        }
        if (bannerItem is DestinationBanner) {
            dataMap[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type5)
            dataMap[getString(R.string.an_param_banner_dest_screen)] = bannerItem.getDestScreen()
        }
        // Any condition other than the four listed, null included, is recorded as the
        // empty-condition value.
        dataMap[getString(R.string.an_param_banner_condition)] = when (bannerItem.trackCondition) {
            ConditionType.SignedOut -> {
                getString(R.string.an_param_banner_condition_signed_out)
            }
            ConditionType.SignedIn -> {
                getString(R.string.an_param_banner_condition_signed_in)
            }
            ConditionType.Subscribed -> {
                getString(R.string.an_param_banner_condition_subscription)
            }
            ConditionType.NotSubscribed -> {
                getString(R.string.an_param_banner_condition_no_subscription)
            }
            else -> {
                getString(R.string.an_param_banner_condition_empty)
            }
        }
        AnalyticsTracker.trackEvent(getString(R.string.an_click_banner_top), dataMap)
    }

    override fun onCategoryClickedListener(category: Category, position: Int) {
        presenter.onClickCategory(category, position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current lists under ARG_STATE; the value is null if initRecyclerView has not
        // run.
        outState.putParcelableArrayList(ARG_STATE, dataset as ArrayList<BaseListEntity>?)
        super.onSaveInstanceState(outState)
    }

    /**
     * Resolves the resource id and delegates to the string overload.
     */
    override fun showSnackbar(messageId: Int) {
        showSnackbar(getString(messageId))
    }

    /**
     * Reached when the loading dialog is cancelled, since the fragment is passed as its cancel
     * listener in showLoading.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        presenter.onLoadingCancelled()
    }

    override fun onSubscriptionDeeplinkOpened(productId: Int) {
        // Only the product id is given; the other three arguments are null.
        multisubscriptionDialog = MultiSubscriptionDialog.newInstance(null, productId, null, null)
        multisubscriptionDialog?.show(requireFragmentManager(), MultiSubscriptionDialog.TAG)
    }

    override fun onPurchaseCompleted() {
        multisubscriptionDialog?.let {
            // Dismisses the dialog only while it is still attached to a fragment manager.
            if (it.isAdded) it.dismissDialog()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Setting the adapter again makes the recycler drop its existing view holders and bind new
        // ones under the new configuration.
        binding.recyclerView.adapter = adapter
    }

    /**
     * A result counts only when its code is RESULT_OK, 1000 or 1001. Requests 1001, 1011 and 1012
     * reload the storefront, and 1024 re-checks the subscription; for example, request 1024 with
     * result 1000 calls checkIfIsNotActiveSubscription. Other requests change nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only handled result codes refresh the storefront or the subscription state
        if (resultCode == Activity.RESULT_OK || resultCode == 1000 || resultCode == 1001) {
            when (requestCode) {
                1001 -> {
                    presenter.loadStorefront()
                }
                1024 -> {
                    presenter.checkIfIsNotActiveSubscription()
                }
                1011,
                1012 -> {
                    presenter.loadStorefront()
                }
            }
        }
        // Runs whatever the result code is, whenever a dialog has been created.
        multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)
    }

    private fun hideLoadingAndErrorView() {
        hideLoading()
        hideErrorView()
    }

    /**
     * Called from onResume, so every return to the screen logs the fixed shop and storefront pair;
     * args do not affect the event.
     */
    fun trackScreen(vararg args: String) {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_shop),
            getString(R.string.an_storefront)
        )
    }

    /** Analytics **/
    private fun trackClickStorefrontCard(
        listCode: String,
        publicationId: String,
        issueId: String,
        articleId: String?,
        position: Int,
        cardType: String,
        listTitle: String,
        overrideListName: String? = null
    ) {
        // The list name key is written with listTitle first and then overwritten when
        // overrideListName is given, so the override wins. The article id is added whenever it is
        // non-null, even when empty.
        val trackingData: MutableMap<String, String> = hashMapOf()

        trackingData[getString(R.string.an_param_publication_id)] = publicationId
        trackingData[getString(SdkR.string.an_param_list_id)] = listCode
        trackingData[getString(R.string.an_param_issue_id)] = issueId
        articleId?.let { trackingData[getString(R.string.an_param_article_id)] = it }
        trackingData[getString(R.string.an_param_clicked_card_position)] =
            position.toString()
        trackingData[getString(R.string.an_param_clicked_list_name)] = listTitle
        trackingData[getString(R.string.an_param_clicked_card_type)] = cardType
        trackingData[getString(SdkR.string.an_param_source_screen)] =
            getString(R.string.an_storefront)
        overrideListName?.let {
            trackingData[getString(R.string.an_param_clicked_list_name)] = it
        }

        AnalyticsTracker.trackEvent(
            getString(R.string.an_click_storefront_card),
            trackingData
        )
    }

    /**
     * The two card types are compared against listType in onClickRecyclerItem, and ARG_STATE is
     * the saved-state key used in onSaveInstanceState.
     */
    companion object {
        private const val ARG_STATE = "recyclers_dataset"
        private const val CARD_TYPE_RECOMMENDATION = "recommendation"
        private const val CARD_TYPE_ARTICLE = "article"
    }
}
