package be.weltedex.di

import android.content.Context
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.data.source.local.AppRoomDatabase
import be.weltedex.data.source.repository.Repository
import be.weltedex.utils.AppEvent
import com.blankj.utilcode.util.LogUtils

/**
 * The tests' Repository, built as AppModule and BaseModule build it for the app, over the test's
 * database, preferences and events; it calls the server that the system property weltedex.api.url
 * names when it is built.
 */
fun appRepository(
    context: Context,
    database: AppRoomDatabase,
    prefs: SharedPrefersManager = AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(context)),
    appEvent: AppEvent = BaseModule.provideAppEvent(),
): Repository {
    // The app first loads blankj's LogUtils on the main thread; here OkHttp's threads would.
    LogUtils.getConfig()
    val json = BaseModule.provideJson()
    val access = AppModule.provideInterceptor(json, appEvent, prefs, AppModule.providerRefreshTokenManager(context, prefs))
    val client = AppModule.provideOkHttpClient(
        BaseModule.provideHttpLoggingInterceptor(), access, AppModule.provideAuthInterceptor(json, access, prefs)
    )
    return AppModule.provideRepository(
        AppModule.provideRemote(appEvent, AppModule.provideAPIService(AppModule.provideRetrofit(json, client)), json, AppModule.providerPlaceSDK(context), context),
        AppModule.provideLocal(BaseModule.provideDataStore(context), json, database)
    )
}
