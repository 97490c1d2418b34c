/*
 * Stand-in for the Zendesk support SDK (not on Maven Central): it shows nothing; it records each
 * screen it is asked to show, with the account and settings it was given, in order.
 */
package stubs.zendesk

import java.util.concurrent.CopyOnWriteArrayList

object ZendeskSupport {
    data class Screen(
        val name: String,
        val url: String,
        val applicationId: String,
        val oauthClientId: String,
        val settings: Map<String, Any>,
    )

    val shown: MutableList<Screen> = CopyOnWriteArrayList()

    fun show(name: String, url: String, applicationId: String, oauthClientId: String, settings: Map<String, Any>) {
        shown.add(Screen(name, url, applicationId, oauthClientId, settings))
    }
}
