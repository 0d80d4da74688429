package be.weltedex.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import be.weltedex.BuildConfig;
import be.weltedex.utils.AppEvent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The objects AppModule's functions take that no committed factory supplies: the JSON converter,
 * the event bus, the two stores, the HTTP log and remote config, one of each for the whole app.
 * It is Java, in the second javac pass, so that Dagger, run there, makes its factories.
 */
@Module
public final class BaseModule {
    public static final String DATA_STORE_NAME = "weltedex";
    public static final String SHARED_PREFERENCES_NAME = "weltedex.preferences";

    private BaseModule() {
    }

    @Provides
    @Singleton
    public static Json provideJson() {
        return JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            builder.setLenient(true);
            builder.setCoerceInputValues(true);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Provides
    @Singleton
    public static AppEvent provideAppEvent() {
        return new AppEvent();
    }

    @Provides
    @Singleton
    public static SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public static DataStore<Preferences> provideDataStore(Context context) {
        return PreferenceDataStoreFactory.INSTANCE.create(
                () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, DATA_STORE_NAME));
    }

    @Provides
    @Singleton
    public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    @Provides
    @Singleton
    public static FirebaseRemoteConfig provideFirebaseRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }
}
