/*
 * Builds the Remote data source from AppEvent, ApiService, Json, PlacesClient and Context via
 * AppModule.INSTANCE.provideRemote. The ApiService comes from the Retrofit, OkHttpClient and
 * interceptor chain, and the PlacesClient from AppModule_ProviderPlaceSDKFactory. One get() here
 * can therefore build most of the network graph. The resulting Remote is the first input of
 * AppModule_ProvideRepositoryFactory.
 */
package be.weltedex.di;

import android.content.Context;

import be.weltedex.data.source.remote.ApiService;
import be.weltedex.data.source.repository.Remote;
import be.weltedex.utils.AppEvent;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class AppModule_ProvideRemoteFactory implements Factory<Remote> {
  private final Provider<AppEvent> appEventProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Json> jsonConverterProvider;

  /**
   * Supplies the PlacesClient created by AppModule_ProviderPlaceSDKFactory.
   */
  private final Provider<PlacesClient> placeProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRemoteFactory(Provider<AppEvent> appEventProvider,
      Provider<ApiService> apiServiceProvider, Provider<Json> jsonConverterProvider,
      Provider<PlacesClient> placeProvider, Provider<Context> contextProvider) {
    this.appEventProvider = appEventProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.placeProvider = placeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Remote get() {
    // Five providers are queried in order, AppEvent first and Context last. An error raised while
    // building the ApiService chain therefore surfaces before PlacesClient or Context is
    // requested.
    return provideRemote(appEventProvider.get(), apiServiceProvider.get(), jsonConverterProvider.get(), placeProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideRemoteFactory create(Provider<AppEvent> appEventProvider,
      Provider<ApiService> apiServiceProvider, Provider<Json> jsonConverterProvider,
      Provider<PlacesClient> placeProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideRemoteFactory(appEventProvider, apiServiceProvider, jsonConverterProvider, placeProvider, contextProvider);
  }

  public static Remote provideRemote(AppEvent appEvent, ApiService apiService, Json json,
      PlacesClient place, Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemote(appEvent, apiService, json, place, context));
  }
}
