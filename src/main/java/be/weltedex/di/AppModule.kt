/*
 * Builds the app's object graph for Hilt. Preferences and token bookkeeping feed two interceptors,
 * which go into the OkHttp client behind Retrofit and the ApiService. That service, the Places
 * client and the Json feed Remote, while the Room database and DataStore feed Local. Repository
 * joins the two, and the cart manager is built on Repository. Only GpsUtils is made anew for each
 * injection.
 */
package be.weltedex.di

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import be.weltedex.BuildConfig
import be.weltedex.cart.CartManager
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.utils.location.GpsUtils
import be.weltedex.data.source.local.AppRoomDatabase
import be.weltedex.data.source.local.LocalImpl
import be.weltedex.data.source.remote.ApiService
import be.weltedex.data.source.remote.RemoteImpl
import be.weltedex.data.source.repository.Local
import be.weltedex.data.source.repository.Remote
import be.weltedex.data.source.repository.Repository
import be.weltedex.utils.AppEvent
import be.weltedex.utils.RefreshTokenManager
import be.weltedex.utils.interceptor.AccessInterceptor
import be.weltedex.utils.interceptor.TokenInterceptor
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The app-wide objects. The committed AppModule_*Factory classes call these functions; what holds
 * state (the cart, the repository, the token bookkeeping, the stores) is one instance for the whole
 * app. Context is the application context. BaseModule gives the Json, AppEvent, SharedPreferences,
 * DataStore and HttpLoggingInterceptor they take.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * The one SharedPrefersManager is shared by the token manager and both interceptors.
     */
    @Provides
    @Singleton
    fun provideSharedPrefersManager(sharedPreferences: SharedPreferences): SharedPrefersManager =
        SharedPrefersManager(sharedPreferences)

    @Provides
    @Singleton
    fun providerRefreshTokenManager(context: Context, sharedPrefersManager: SharedPrefersManager): RefreshTokenManager =
        RefreshTokenManager(context, sharedPrefersManager)

    /** json and appEvent are what the committed factory hands in; the interceptor needs neither. */
    @Provides
    @Singleton
    fun provideInterceptor(
        json: Json,
        appEvent: AppEvent,
        sharedPrefersManager: SharedPrefersManager,
        tokenManager: RefreshTokenManager
    ): AccessInterceptor = AccessInterceptor(sharedPrefersManager, tokenManager)

    /**
     * The AccessInterceptor passed here is the same single instance that the client adds as an
     * interceptor.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Provides
    @Singleton
    fun provideAuthInterceptor(
        json: Json,
        interceptor: AccessInterceptor,
        sharedPrefersManager: SharedPrefersManager
    ): TokenInterceptor = TokenInterceptor(json, interceptor, sharedPrefersManager)

    /**
     * Application interceptors run in the order they are added, so AccessInterceptor acts before
     * the logging interceptor and the log shows its changes. OkHttp calls the authenticator when a
     * response asks for authentication (a 401), so that it can supply a retried request or none.
     * Connecting and writing may take up to 60 seconds, and a read up to 30 seconds.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Provides
    @Singleton
    fun provideOkHttpClient(
        httpLoginProvider: HttpLoggingInterceptor,
        interceptorProvider: AccessInterceptor,
        authenticatorProvider: TokenInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(interceptorProvider)
        .addInterceptor(httpLoginProvider)
        .authenticator(authenticatorProvider)
        .build()

    /**
     * Request and response bodies are converted with the shared Json as application/json. Retrofit
     * requires the base URL to end in a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(json: Json, httpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.apiBaseUrl())
        .client(httpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * Retrofit builds a runtime implementation of the ApiService interface, whose calls go through
     * the client above.
     */
    @Provides
    @Singleton
    fun provideAPIService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    /**
     * Places.createClient needs Places to have been initialized beforehand, or it throws.
     */
    @Provides
    @Singleton
    fun providerPlaceSDK(context: Context): PlacesClient = Places.createClient(context)

    @Provides
    @Singleton
    fun provideRemote(appEvent: AppEvent, apiService: ApiService, json: Json, place: PlacesClient, context: Context): Remote =
        RemoteImpl(appEvent, apiService, json, place, context)

    /**
     * Built once; the same database instance backs every query that Local makes.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(context: Context): AppRoomDatabase =
        Room.databaseBuilder(context, AppRoomDatabase::class.java, AppRoomDatabase.DATABASE_NAME).build()

    @Provides
    @Singleton
    fun provideLocal(dataStore: DataStore<Preferences>, jsonConverter: Json, database: AppRoomDatabase): Local =
        LocalImpl(database, dataStore, jsonConverter)

    /**
     * Remote and Local here are the singletons above, so Repository shares their state with
     * anything that injects them directly.
     */
    @Provides
    @Singleton
    fun provideRepository(remote: Remote, local: Local): Repository = Repository(remote, local)

    @Provides
    @Singleton
    fun provideCartManager(context: Context, repository: Repository): CartManager = CartManager(context, repository)

    /**
     * Not scoped, so every injection point gets its own GpsUtils.
     */
    @Provides
    fun provideFusedLocation(context: Context): GpsUtils = GpsUtils(context)
}
