/*
 * Builds the RefreshTokenManager from a Context and a SharedPrefersManager via
 * AppModule.INSTANCE.providerRefreshTokenManager. Its output is the fourth input of
 * AppModule_ProvideInterceptorFactory, so it must be resolvable before any AccessInterceptor can
 * be made.
 */
package be.weltedex.di;

import android.content.Context;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.utils.RefreshTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProviderRefreshTokenManagerFactory implements Factory<RefreshTokenManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public AppModule_ProviderRefreshTokenManagerFactory(Provider<Context> contextProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  @Override
  public RefreshTokenManager get() {
    // Context is requested before SharedPrefersManager. A failure in the first leaves the second
    // unrequested.
    return providerRefreshTokenManager(contextProvider.get(), sharedPrefersManagerProvider.get());
  }

  public static AppModule_ProviderRefreshTokenManagerFactory create(
      Provider<Context> contextProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new AppModule_ProviderRefreshTokenManagerFactory(contextProvider, sharedPrefersManagerProvider);
  }

  public static RefreshTokenManager providerRefreshTokenManager(Context context,
      SharedPrefersManager sharedPrefersManager) {
    // A null result from the module method raises NullPointerException rather than passing null
    // into the interceptor chain.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providerRefreshTokenManager(context, sharedPrefersManager));
  }
}
