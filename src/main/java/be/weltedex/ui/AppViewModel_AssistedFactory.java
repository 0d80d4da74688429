/*
 * Creates AppViewModel objects from a repository provider and a preferences-manager provider,
 * reading both only inside create. AppViewModel_HiltModule adds this factory to the ViewModel map.
 */
package be.weltedex.ui;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AppViewModel_AssistedFactory implements ViewModelAssistedFactory<AppViewModel> {
  private final Provider<Repository> repository;

  private final Provider<SharedPrefersManager> sharedPrefersManager;

  @Inject
  AppViewModel_AssistedFactory(Provider<Repository> repository,
      Provider<SharedPrefersManager> sharedPrefersManager) {
    this.repository = repository;
    this.sharedPrefersManager = sharedPrefersManager;
  }

  /**
   * The SavedStateHandle is ignored. Both providers are asked again on every call, so sharing
   * between instances depends on each binding's scope.
   */
  @Override
  public AppViewModel create(SavedStateHandle handle) {
    return new AppViewModel(repository.get(), sharedPrefersManager.get());
  }
}
