/*
 * The suspend Retrofit endpoints the app calls: the storefront, a single story, a publication's
 * articles within a newsstand, and a user's notification preferences, which are read with GET and
 * replaced with PUT.
 */
package fi

import com.calnovo.baseapplication.profile.domain.NotificationPreferences
import com.calnovo.services.model.mapper.NewsstandsApiConverter.CardDto
import com.calnovo.services.model.mapper.NewsstandsApiConverter.StorefrontDto
import com.calnovo.services.model.response.IssueArticleDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The newsstand API (Retrofit); NewsstandsApi builds it against the configured base URL. */
interface NewsstandsService {
    @GET("storefront")
    suspend fun getStorefront(): StorefrontDto

    @GET("stories/{id}")
    suspend fun getStory(@Path("id") id: Int): CardDto

    /**
     * Both ids go into the path, and limit caps how many articles come back.
     */
    @GET("newsstands/{newsstandId}/publications/{publicationId}/articles")
    suspend fun getIssueArticles(
        @Path("newsstandId") newsstandId: Int,
        @Path("publicationId") publicationId: Int,
        @Query("limit") limit: Int
    ): List<IssueArticleDto>

    @GET("users/{userId}/notification-preferences")
    suspend fun getNotificationPreferences(@Path("userId") userId: Long): NotificationPreferences

    /**
     * The caller gets back the server's reply to the PUT, which is the saved preferences.
     */
    @PUT("users/{userId}/notification-preferences")
    suspend fun saveNotificationPreferences(
        @Path("userId") userId: Long,
        @Body preferences: NotificationPreferences,
    ): NotificationPreferences
}
