/*
 * Stand-in for the in-app review service (an outside service that can't be had here): it records
 * each review request, in order, where a test can read it.
 */
package stubs.review

import java.util.concurrent.CopyOnWriteArrayList

object InAppReviewService {
    /** The package name of each app that asked for a review. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    fun requestReview(packageName: String) {
        requests.add(packageName)
    }
}
