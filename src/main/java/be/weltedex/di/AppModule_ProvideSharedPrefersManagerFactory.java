/*
 * Wraps SharedPreferences into a SharedPrefersManager through
 * AppModule.INSTANCE.provideSharedPrefersManager. The manager is an input to the refresh-token
 * manager factory, the access interceptor factory and the token interceptor factory.
 */
package be.weltedex.di;

import android.content.SharedPreferences;

import be.weltedex.coreSDK.base.SharedPrefersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPrefersManagerFactory implements Factory<SharedPrefersManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideSharedPrefersManagerFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefersManager get() {
    // SharedPreferences is requested only when get() runs. The factory itself keeps no instance.
    return provideSharedPrefersManager(sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideSharedPrefersManagerFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideSharedPrefersManagerFactory(sharedPreferencesProvider);
  }

  public static SharedPrefersManager provideSharedPrefersManager(
      SharedPreferences sharedPreferences) {
    // A null manager from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPrefersManager(sharedPreferences));
  }
}
