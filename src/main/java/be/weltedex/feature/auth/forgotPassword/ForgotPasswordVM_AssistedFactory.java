/*
 * Builds a ForgotPasswordVM whenever the ViewModel machinery asks for one. It holds only a
 * Repository provider and resolves it at creation time.
 */
package be.weltedex.feature.auth.forgotPassword;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ForgotPasswordVM_AssistedFactory implements ViewModelAssistedFactory<ForgotPasswordVM> {
  private final Provider<Repository> repository;

  @Inject
  ForgotPasswordVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public ForgotPasswordVM create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored; the view model receives only the Repository from the
    // provider.
    return new ForgotPasswordVM(repository.get());
  }
}
