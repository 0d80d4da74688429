/*
 * Builds the ApiService from a Retrofit instance by delegating to
 * AppModule.INSTANCE.provideAPIService. The Retrofit it receives comes from
 * AppModule_ProvideRetrofitFactory.
 */
package be.weltedex.di;

import be.weltedex.data.source.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideAPIServiceFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAPIServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is fetched from its provider on every call. This factory keeps no result of its
    // own, so each get() runs the module method again.
    return provideAPIService(retrofitProvider.get());
  }

  public static AppModule_ProvideAPIServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAPIServiceFactory(retrofitProvider);
  }

  public static ApiService provideAPIService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // caller never gets a null ApiService.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAPIService(retrofit));
  }
}
