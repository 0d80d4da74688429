/*
 * Creates UpdateProfileVM instances, resolving its Repository and Context providers only when
 * create is called.
 */
package be.weltedex.feature.updateProfile;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class UpdateProfileVM_AssistedFactory implements ViewModelAssistedFactory<UpdateProfileVM> {
  private final Provider<Context> context;

  private final Provider<Repository> repository;

  @Inject
  UpdateProfileVM_AssistedFactory(Provider<Repository> repository, Provider<Context> context) {
    this.repository = repository;
    this.context = context;
  }

  @Override
  public UpdateProfileVM create(SavedStateHandle handle) {
    // The view model takes the repository first and the context second, and the SavedStateHandle
    // is not used.
    return new UpdateProfileVM(repository.get(), context.get());
  }
}
