/*
 * Builds TabMainVM instances through create. It fetches a Repository from the stored provider at
 * that point rather than at injection time, so each view model gets the provider's current result.
 */
package be.weltedex.feature.home.tabHome;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class TabMainVM_AssistedFactory implements ViewModelAssistedFactory<TabMainVM> {
  private final Provider<Repository> repository;

  @Inject
  TabMainVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public TabMainVM create(SavedStateHandle handle) {
    return new TabMainVM(repository.get());
  }
}
