/*
 * Creates the Retrofit instance from a Json converter and the OkHttpClient via
 * AppModule.INSTANCE.provideRetrofit. It sits between AppModule_ProvideOkHttpClientFactory and
 * AppModule_ProvideAPIServiceFactory.
 */
package be.weltedex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Json> jsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public AppModule_ProvideRetrofitFactory(Provider<Json> jsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.jsonProvider = jsonProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Json is resolved before the client. Each call runs the module method again, because this
    // factory stores nothing.
    return provideRetrofit(jsonProvider.get(), httpClientProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(Provider<Json> jsonProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new AppModule_ProvideRetrofitFactory(jsonProvider, httpClientProvider);
  }

  public static Retrofit provideRetrofit(Json json, OkHttpClient httpClient) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit(json, httpClient));
  }
}
