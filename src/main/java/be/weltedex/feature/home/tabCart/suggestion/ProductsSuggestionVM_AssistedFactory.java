/*
 * Makes ProductsSuggestionVM instances on demand. It keeps a Repository provider and calls its get
 * inside create, so each view model is handed the repository available at creation time.
 */
package be.weltedex.feature.home.tabCart.suggestion;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ProductsSuggestionVM_AssistedFactory implements ViewModelAssistedFactory<ProductsSuggestionVM> {
  private final Provider<Repository> repository;

  @Inject
  ProductsSuggestionVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public ProductsSuggestionVM create(SavedStateHandle handle) {
    return new ProductsSuggestionVM(repository.get());
  }
}
