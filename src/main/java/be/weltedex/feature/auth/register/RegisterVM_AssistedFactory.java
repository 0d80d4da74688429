/*
 * Builds a RegisterVM whenever the ViewModel machinery asks for one. It holds a Context provider
 * and a Repository provider and resolves both at creation time.
 */
package be.weltedex.feature.auth.register;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class RegisterVM_AssistedFactory implements ViewModelAssistedFactory<RegisterVM> {
  private final Provider<Context> context;

  private final Provider<Repository> repository;

  @Inject
  RegisterVM_AssistedFactory(Provider<Context> context, Provider<Repository> repository) {
    this.context = context;
    this.repository = repository;
  }

  @Override
  public RegisterVM create(SavedStateHandle handle) {
    // The Context is resolved first and the Repository second, matching RegisterVM's constructor
    // order. The SavedStateHandle is ignored.
    return new RegisterVM(context.get(), repository.get());
  }
}
