package fi

import com.calnovo.services.model.mapper.NewsstandsApiConverter.CardDto
import com.calnovo.services.model.mapper.NewsstandsApiConverter.StorefrontDto
import retrofit2.http.GET
import retrofit2.http.Path

/** The newsstand API (Retrofit); NewsstandsApi builds it against the configured base URL. */
interface NewsstandsService {
    @GET("storefront")
    suspend fun getStorefront(): StorefrontDto

    @GET("stories/{id}")
    suspend fun getStory(@Path("id") id: Int): CardDto
}
