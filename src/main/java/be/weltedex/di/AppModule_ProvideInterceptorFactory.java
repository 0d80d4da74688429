/*
 * Creates the AccessInterceptor from Json, AppEvent, SharedPrefersManager and RefreshTokenManager
 * via AppModule.INSTANCE.provideInterceptor. AppModule_ProviderRefreshTokenManagerFactory builds
 * the RefreshTokenManager, and it needs a SharedPrefersManager too. As a result, the manager
 * binding is reached twice, once directly and once through that dependency. The output is used by
 * both AppModule_ProvideAuthInterceptorFactory and AppModule_ProvideOkHttpClientFactory. Whether
 * they share one object depends on how the supplied providers are scoped, not on this class.
 */
package be.weltedex.di;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.utils.AppEvent;
import be.weltedex.utils.RefreshTokenManager;
import be.weltedex.utils.interceptor.AccessInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class AppModule_ProvideInterceptorFactory implements Factory<AccessInterceptor> {
  private final Provider<Json> jsonProvider;

  private final Provider<AppEvent> appEventProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  /**
   * Held as a Provider so the RefreshTokenManager is created only when get() runs, not when this
   * factory is built.
   */
  private final Provider<RefreshTokenManager> tokenManagerProvider;

  public AppModule_ProvideInterceptorFactory(Provider<Json> jsonProvider,
      Provider<AppEvent> appEventProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider,
      Provider<RefreshTokenManager> tokenManagerProvider) {
    this.jsonProvider = jsonProvider;
    this.appEventProvider = appEventProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public AccessInterceptor get() {
    // The four providers are queried in parameter order, from Json to RefreshTokenManager. A
    // provider that throws stops the ones after it.
    return provideInterceptor(jsonProvider.get(), appEventProvider.get(), sharedPrefersManagerProvider.get(), tokenManagerProvider.get());
  }

  public static AppModule_ProvideInterceptorFactory create(Provider<Json> jsonProvider,
      Provider<AppEvent> appEventProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider,
      Provider<RefreshTokenManager> tokenManagerProvider) {
    return new AppModule_ProvideInterceptorFactory(jsonProvider, appEventProvider, sharedPrefersManagerProvider, tokenManagerProvider);
  }

  public static AccessInterceptor provideInterceptor(Json json, AppEvent appEvent,
      SharedPrefersManager sharedPrefersManager, RefreshTokenManager tokenManager) {
    // A null result from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInterceptor(json, appEvent, sharedPrefersManager, tokenManager));
  }
}
