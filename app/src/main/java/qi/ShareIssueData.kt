/*
 * Holds the ids and display names of an issue to share; only the two names reach the shared text.
 */
package qi

data class ShareIssueData(
    val issueId: Int,
    val issueName: String,
    val publicationId: Int,
    val publicationName: String
)
