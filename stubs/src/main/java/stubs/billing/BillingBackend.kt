/*
 * Stand-in for the store's billing service (an outside service that can't be had here): a purchase
 * is answered unpaid unless a test has let payments go through; paid products stay subscribed.
 */
package stubs.billing

import java.util.concurrent.CopyOnWriteArraySet

object BillingBackend {
    /** Set only by a test's own call. */
    @Volatile
    var paymentsGoThrough = false

    private val subscriptions = CopyOnWriteArraySet<Int>()

    /** Returns whether the product was paid for. */
    fun purchase(productId: Int): Boolean {
        if (paymentsGoThrough) subscriptions.add(productId)
        return paymentsGoThrough
    }

    fun hasActiveSubscription() = subscriptions.isNotEmpty()

    fun reset() {
        paymentsGoThrough = false
        subscriptions.clear()
    }
}
