/*
 * Builds a CategoryDetailVM whenever the ViewModel machinery asks for one. It holds only a
 * Repository provider and resolves it at creation time.
 */
package be.weltedex.feature.categoryDetail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CategoryDetailVM_AssistedFactory implements ViewModelAssistedFactory<CategoryDetailVM> {
  private final Provider<Repository> repository;

  @Inject
  CategoryDetailVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public CategoryDetailVM create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on; only the Repository reaches the view model.
    return new CategoryDetailVM(repository.get());
  }
}
