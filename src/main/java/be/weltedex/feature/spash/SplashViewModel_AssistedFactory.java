/*
 * Creates SplashViewModel instances from two held providers. It asks each provider for its value
 * only when create runs, then passes the Repository first and the SharedPrefersManager second to
 * the view model's constructor.
 */
package be.weltedex.feature.spash;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SplashViewModel_AssistedFactory implements ViewModelAssistedFactory<SplashViewModel> {
  private final Provider<Repository> repository;

  private final Provider<SharedPrefersManager> sharedPrefersManager;

  @Inject
  SplashViewModel_AssistedFactory(Provider<Repository> repository,
      Provider<SharedPrefersManager> sharedPrefersManager) {
    this.repository = repository;
    this.sharedPrefersManager = sharedPrefersManager;
  }

  @Override
  public SplashViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle argument is not used here.
    return new SplashViewModel(repository.get(), sharedPrefersManager.get());
  }
}
