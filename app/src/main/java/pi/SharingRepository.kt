/*
 * Builds a plain-text share for an issue and opens the system chooser from the application
 * context.
 */
package pi

import android.app.Application
import android.content.Intent
import com.essentialgroom.R
import qi.ShareIssueData
import javax.inject.Inject

/** Shares content through the apps the user picks in the system chooser. */
class SharingRepository @Inject constructor(private val application: Application) {

    fun shareIssue(data: ShareIssueData) {
        // The text fills the share string resource with the issue name first and the publication
        // name second.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, data.publicationName)
            .putExtra(Intent.EXTRA_TEXT, application.getString(R.string.share_issue_text, data.issueName, data.publicationName))
        // The chooser is started from the application rather than from an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        application.startActivity(
            Intent.createChooser(send, application.getString(R.string.share_issue_title))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
