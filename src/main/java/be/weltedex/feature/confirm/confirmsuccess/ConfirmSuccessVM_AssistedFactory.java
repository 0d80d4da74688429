/*
 * Creates a ConfirmSuccessVM on demand, pulling a Repository and a SharedPrefersManager from
 * injected providers at each create call. The SavedStateHandle passed in is not used.
 */
package be.weltedex.feature.confirm.confirmsuccess;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ConfirmSuccessVM_AssistedFactory implements ViewModelAssistedFactory<ConfirmSuccessVM> {
  private final Provider<Repository> repository;

  private final Provider<SharedPrefersManager> sharedPrefersManager;

  @Inject
  ConfirmSuccessVM_AssistedFactory(Provider<Repository> repository,
      Provider<SharedPrefersManager> sharedPrefersManager) {
    this.repository = repository;
    this.sharedPrefersManager = sharedPrefersManager;
  }

  @Override
  public ConfirmSuccessVM create(SavedStateHandle input) {
    // Resolving the providers here, not in the constructor, puts off getting both dependencies
    // until a view model is actually built.
    return new ConfirmSuccessVM(repository.get(), sharedPrefersManager.get());
  }
}
