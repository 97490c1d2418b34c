/*
 * Opens the user's mail app on a mailto address taken from resources, with the given subject,
 * started from the application context.
 */
package re

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.essentialgroom.R
import javax.inject.Inject

/** Hands links to other apps. */
class ExternalLinksNavigator @Inject constructor(private val application: Application) {
    fun navigateToContactUsEmail(subject: String) = application.startActivity(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + application.getString(R.string.contact_us_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
