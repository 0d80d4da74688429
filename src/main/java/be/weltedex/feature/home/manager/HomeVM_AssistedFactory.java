/*
 * Creates a HomeVM whose only dependency, a Repository, is fetched from the injected provider on
 * each create call. The SavedStateHandle is unused.
 */
package be.weltedex.feature.home.manager;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeVM_AssistedFactory implements ViewModelAssistedFactory<HomeVM> {
  private final Provider<Repository> repository;

  @Inject
  HomeVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public HomeVM create(SavedStateHandle input) {
    // A new HomeVM is returned on every call, and no instance is cached here.
    return new HomeVM(repository.get());
  }
}
