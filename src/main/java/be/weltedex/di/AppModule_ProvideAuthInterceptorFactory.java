/*
 * Produces the TokenInterceptor from a Json instance, the AccessInterceptor and the
 * SharedPrefersManager, leaving construction to AppModule.INSTANCE.provideAuthInterceptor. The
 * AccessInterceptor comes from AppModule_ProvideInterceptorFactory, so that binding must be
 * resolvable before a TokenInterceptor can exist. The result is one of the three inputs that
 * AppModule_ProvideOkHttpClientFactory passes to the client. All dependencies are resolved when
 * get() runs, not when the factory is constructed.
 */
package be.weltedex.di;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.utils.interceptor.AccessInterceptor;
import be.weltedex.utils.interceptor.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class AppModule_ProvideAuthInterceptorFactory implements Factory<TokenInterceptor> {
  private final Provider<Json> jsonProvider;

  /**
   * Kept as a Provider rather than an instance, so the AccessInterceptor and its own dependency
   * chain are created only when get() is called.
   */
  private final Provider<AccessInterceptor> interceptorProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public AppModule_ProvideAuthInterceptorFactory(Provider<Json> jsonProvider,
      Provider<AccessInterceptor> interceptorProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.jsonProvider = jsonProvider;
    this.interceptorProvider = interceptorProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  @Override
  public TokenInterceptor get() {
    // Java evaluates arguments left to right, so Json is requested first, then AccessInterceptor,
    // then SharedPrefersManager. If one provider throws, the later ones are never asked.
    return provideAuthInterceptor(jsonProvider.get(), interceptorProvider.get(), sharedPrefersManagerProvider.get());
  }

  public static AppModule_ProvideAuthInterceptorFactory create(Provider<Json> jsonProvider,
      Provider<AccessInterceptor> interceptorProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new AppModule_ProvideAuthInterceptorFactory(jsonProvider, interceptorProvider, sharedPrefersManagerProvider);
  }

  public static TokenInterceptor provideAuthInterceptor(Json json, AccessInterceptor interceptor,
      SharedPrefersManager sharedPrefersManager) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthInterceptor(json, interceptor, sharedPrefersManager));
  }
}
