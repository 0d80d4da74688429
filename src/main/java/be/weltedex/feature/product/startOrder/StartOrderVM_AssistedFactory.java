/*
 * Creates StartOrderVM instances, asking the held Repository provider for its value only when
 * create is called and passing it to the view model's constructor.
 */
package be.weltedex.feature.product.startOrder;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class StartOrderVM_AssistedFactory implements ViewModelAssistedFactory<StartOrderVM> {
  private final Provider<Repository> repository;

  @Inject
  StartOrderVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public StartOrderVM create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on to the view model.
    return new StartOrderVM(repository.get());
  }
}
