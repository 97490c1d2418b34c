package fi

import com.calnovo.baseapplication.profile.domain.NotificationPreferences
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The newsstand API (Retrofit); NewsstandsApi builds it against the configured base URL. */
interface NewsstandsService {
    @GET("users/{userId}/notification-preferences")
    suspend fun getNotificationPreferences(@Path("userId") userId: Long): NotificationPreferences

    @PUT("users/{userId}/notification-preferences")
    suspend fun saveNotificationPreferences(
        @Path("userId") userId: Long,
        @Body preferences: NotificationPreferences,
    ): NotificationPreferences
}
