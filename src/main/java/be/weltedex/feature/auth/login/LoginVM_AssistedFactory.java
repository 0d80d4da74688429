/*
 * Builds a LoginVM whenever the ViewModel machinery asks for one. It holds a Repository provider
 * and a SharedPrefersManager provider and resolves both only inside create.
 */
package be.weltedex.feature.auth.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoginVM_AssistedFactory implements ViewModelAssistedFactory<LoginVM> {
  private final Provider<Repository> repository;

  private final Provider<SharedPrefersManager> sharedPrefersManager;

  @Inject
  LoginVM_AssistedFactory(Provider<Repository> repository,
      Provider<SharedPrefersManager> sharedPrefersManager) {
    this.repository = repository;
    this.sharedPrefersManager = sharedPrefersManager;
  }

  @Override
  public LoginVM create(SavedStateHandle handle) {
    // The arguments go in constructor order: Repository, then SharedPrefersManager. The
    // SavedStateHandle is not used.
    return new LoginVM(repository.get(), sharedPrefersManager.get());
  }
}
