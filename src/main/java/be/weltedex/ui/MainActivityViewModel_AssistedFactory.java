/*
 * Builds MainActivityViewModel from five providers: app events, repository, cart manager,
 * preferences manager and Firebase Remote Config. None of them is read until create runs, so
 * making this factory resolves none of those bindings. MainActivityViewModel_HiltModule adds the
 * factory to the ViewModel factory map.
 */
package be.weltedex.ui;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.cart.CartManager;
import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;
import be.weltedex.utils.AppEvent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MainActivityViewModel_AssistedFactory implements ViewModelAssistedFactory<MainActivityViewModel> {
  private final Provider<AppEvent> appEvent;

  private final Provider<Repository> repository;

  private final Provider<CartManager> cartManager;

  /**
   * Despite the field's name, this holds the SharedPrefersManager provider, which becomes the
   * fourth constructor argument.
   */
  private final Provider<SharedPrefersManager> sharedPreferences;

  private final Provider<FirebaseRemoteConfig> remoteConfig;

  @Inject
  MainActivityViewModel_AssistedFactory(Provider<AppEvent> appEvent,
      Provider<Repository> repository, Provider<CartManager> cartManager,
      Provider<SharedPrefersManager> sharedPreferences,
      Provider<FirebaseRemoteConfig> remoteConfig) {
    this.appEvent = appEvent;
    this.repository = repository;
    this.cartManager = cartManager;
    this.sharedPreferences = sharedPreferences;
    this.remoteConfig = remoteConfig;
  }

  /**
   * The get calls follow the view model constructor's argument order. The SavedStateHandle is not
   * used, and each call asks all five providers again.
   */
  @Override
  public MainActivityViewModel create(SavedStateHandle handle) {
    return new MainActivityViewModel(appEvent.get(), repository.get(), cartManager.get(), sharedPreferences.get(), remoteConfig.get());
  }
}
