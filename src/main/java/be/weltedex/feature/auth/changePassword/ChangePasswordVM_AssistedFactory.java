/*
 * Builds a ChangePasswordVM whenever the ViewModel machinery asks for one. It holds only a
 * Repository provider and resolves it at creation time.
 */
package be.weltedex.feature.auth.changePassword;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ChangePasswordVM_AssistedFactory implements ViewModelAssistedFactory<ChangePasswordVM> {
  private final Provider<Repository> repository;

  @Inject
  ChangePasswordVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public ChangePasswordVM create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on; only the Repository reaches the view model.
    return new ChangePasswordVM(repository.get());
  }
}
