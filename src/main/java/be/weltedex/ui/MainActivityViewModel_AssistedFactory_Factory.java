/*
 * Supplies MainActivityViewModel_AssistedFactory objects to the dependency graph. It keeps the
 * five providers it was given and forwards the provider objects themselves, not their values, into
 * every new assisted factory. Because of that, the app events, repository, cart manager,
 * preferences manager and Remote Config are resolved only when a MainActivityViewModel is created.
 */
package be.weltedex.ui;

import be.weltedex.cart.CartManager;
import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;
import be.weltedex.utils.AppEvent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_AssistedFactory_Factory implements Factory<MainActivityViewModel_AssistedFactory> {
  private final Provider<AppEvent> appEventProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<CartManager> cartManagerProvider;

  /**
   * Provider for SharedPrefersManager, despite the field name; it is passed fourth in every call
   * below.
   */
  private final Provider<SharedPrefersManager> sharedPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public MainActivityViewModel_AssistedFactory_Factory(Provider<AppEvent> appEventProvider,
      Provider<Repository> repositoryProvider, Provider<CartManager> cartManagerProvider,
      Provider<SharedPrefersManager> sharedPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.appEventProvider = appEventProvider;
    this.repositoryProvider = repositoryProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Returns a new assisted factory on every call, with nothing cached here; all results share
   * these five providers.
   */
  @Override
  public MainActivityViewModel_AssistedFactory get() {
    return newInstance(appEventProvider, repositoryProvider, cartManagerProvider, sharedPreferencesProvider, remoteConfigProvider);
  }

  /**
   * Wraps the five providers into a Factory that the graph can keep and call get on later.
   */
  public static MainActivityViewModel_AssistedFactory_Factory create(
      Provider<AppEvent> appEventProvider, Provider<Repository> repositoryProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<SharedPrefersManager> sharedPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new MainActivityViewModel_AssistedFactory_Factory(appEventProvider, repositoryProvider, cartManagerProvider, sharedPreferencesProvider, remoteConfigProvider);
  }

  /**
   * Static path that works without an instance of this class. Its arguments must stay in the
   * assisted factory constructor's order: app events, repository, cart manager, preferences
   * manager, Remote Config.
   */
  public static MainActivityViewModel_AssistedFactory newInstance(Provider<AppEvent> appEventProvider,
      Provider<Repository> repositoryProvider, Provider<CartManager> cartManagerProvider,
      Provider<SharedPrefersManager> sharedPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new MainActivityViewModel_AssistedFactory(appEventProvider, repositoryProvider, cartManagerProvider, sharedPreferencesProvider, remoteConfigProvider);
  }
}
