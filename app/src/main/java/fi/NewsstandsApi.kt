/*
 * A Hilt module that gives the singleton graph one Retrofit NewsstandsService, which uses a Gson
 * converter and the base URL as it stands when the service is first built.
 */
package fi

import android.app.Application
import android.content.Context
import com.essentialgroom.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/** Builds the newsstand API client; its base URL is the "newsstand_api_url" setting. */
@Module
@InstallIn(SingletonComponent::class)
object NewsstandsApi {
    const val SETTINGS = "settings"
    const val BASE_URL_KEY = "newsstand_api_url"

    /**
     * A URL saved under BASE_URL_KEY in the settings preferences takes precedence over the string
     * resource, and the tests write this key to point the app at their local server.
     */
    fun baseUrl(application: Application): String =
        application.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
            .getString(BASE_URL_KEY, null) ?: application.getString(R.string.newsstand_api_url)

    /**
     * Because the service is a singleton, the base URL is read only once, and a later change to
     * the setting does not reach the service that was already built.
     */
    @Provides
    @Singleton
    fun provideNewsstandsService(application: Application): NewsstandsService = Retrofit.Builder()
        .baseUrl(baseUrl(application))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(NewsstandsService::class.java)
}
