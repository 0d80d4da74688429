/*
 * Builds the OkHttpClient from an HttpLoggingInterceptor, the AccessInterceptor and the
 * TokenInterceptor by calling AppModule.INSTANCE.provideOkHttpClient. The TokenInterceptor itself
 * depends on an AccessInterceptor, so one get() here reaches the access interceptor binding twice:
 * once directly and once through the token interceptor's provider. The client this produces is
 * passed on to AppModule_ProvideRetrofitFactory.
 */
package be.weltedex.di;

import be.weltedex.utils.interceptor.AccessInterceptor;
import be.weltedex.utils.interceptor.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Supplies the HttpLoggingInterceptor that is passed as the module method's first argument.
   */
  private final Provider<HttpLoggingInterceptor> httpLoginProvider;

  private final Provider<AccessInterceptor> interceptorProvider;

  /**
   * Supplies the TokenInterceptor built by AppModule_ProvideAuthInterceptorFactory.
   */
  private final Provider<TokenInterceptor> authenticatorProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<HttpLoggingInterceptor> httpLoginProvider,
      Provider<AccessInterceptor> interceptorProvider,
      Provider<TokenInterceptor> authenticatorProvider) {
    this.httpLoginProvider = httpLoginProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are resolved left to right: logging interceptor, access interceptor, then token
    // interceptor.
    return provideOkHttpClient(httpLoginProvider.get(), interceptorProvider.get(), authenticatorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoginProvider,
      Provider<AccessInterceptor> interceptorProvider,
      Provider<TokenInterceptor> authenticatorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(httpLoginProvider, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoginProvider,
      AccessInterceptor interceptorProvider, TokenInterceptor authenticatorProvider) {
    // A null client from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(httpLoginProvider, interceptorProvider, authenticatorProvider));
  }
}
