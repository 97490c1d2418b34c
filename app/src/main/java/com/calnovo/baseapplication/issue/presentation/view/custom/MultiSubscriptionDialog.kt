package com.calnovo.baseapplication.issue.presentation.view.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.essentialgroom.R
import stubs.billing.BillingBackend

/** Told when a purchase made in MultiSubscriptionDialog is paid. */
interface MultiSubscriptionListener {
    fun onPurchaseCompleted()
}

/**
 * Offers a subscription product and buys it through billing. A paid purchase is reported to the
 * MultiSubscriptionListener fragments beside it, which close the dialog; an unpaid one leaves it open.
 */
class MultiSubscriptionDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val productId = requireArguments().getInt(ARG_PRODUCT_ID)
        val message = TextView(context).apply { text = getString(R.string.subscription_offer, productId) }
        val subscribe = Button(context).apply { setText(R.string.subscribe) }
        subscribe.setOnClickListener {
            if (BillingBackend.purchase(productId)) {
                parentFragmentManager.fragments.filterIsInstance<MultiSubscriptionListener>().forEach { it.onPurchaseCompleted() }
            } else {
                message.setText(R.string.subscription_unpaid)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(message)
            addView(subscribe)
        }
    }

    fun dismissDialog() = dismiss()

    companion object {
        const val TAG = "MultiSubscriptionDialog"
        private const val ARG_PRODUCT_ID = "product_id"

        /** Offers the product; publicationId, issueId and sourceScreen are not needed for a product alone. */
        fun newInstance(publicationId: Int?, productId: Int, issueId: Int?, sourceScreen: String?) =
            MultiSubscriptionDialog().apply { arguments = bundleOf(ARG_PRODUCT_ID to productId) }
    }
}
