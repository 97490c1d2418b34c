package ee

import android.app.Application
import android.content.Intent
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import javax.inject.Inject

/** The app's way into the reader SDK: its issue reader and its download service. */
class CalnovoSdkRepository @Inject constructor(
    private val application: Application,
    private val downloadServiceInteractor: DownloadServiceInteractor
) {

    fun openReader(issueId: Int) = application.startActivity(
        Intent(ACTION_OPEN_ISSUE)
            .setPackage(application.packageName)
            .putExtra(EXTRA_ISSUE_ID, issueId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    fun cancelDownload(issueId: Int) = downloadServiceInteractor.cancelDownload(issueId)

    companion object {
        /** Opens the SDK's issue reader on the issue named by EXTRA_ISSUE_ID. */
        const val ACTION_OPEN_ISSUE = "com.calnovo.sdk.action.OPEN_ISSUE"
        const val EXTRA_ISSUE_ID = "issue_id"
    }
}
