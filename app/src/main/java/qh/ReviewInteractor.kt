package qh

import android.app.Application
import android.content.Context
import com.essentialgroom.R
import fi.NewsstandsApi
import stubs.review.InAppReviewService
import javax.inject.Inject

/** Counts issue openings on this device and asks for an in-app review once, at the configured count. */
class ReviewInteractor @Inject constructor(private val application: Application) {

    fun onIssueOpened() {
        val settings = application.getSharedPreferences(NewsstandsApi.SETTINGS, Context.MODE_PRIVATE)
        val openings = settings.getInt(ISSUE_OPENINGS, 0) + 1
        settings.edit().putInt(ISSUE_OPENINGS, openings).apply()
        if (openings == application.resources.getInteger(R.integer.review_prompt_openings)) {
            InAppReviewService.requestReview(application.packageName)
        }
    }

    companion object {
        const val ISSUE_OPENINGS = "issue_openings"
    }
}
