/*
 * Creates a HomeSearchVM by resolving the Repository and Context providers on each create call and
 * passing repository first. The SavedStateHandle is unused.
 */
package be.weltedex.feature.homeSearch;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeSearchVM_AssistedFactory implements ViewModelAssistedFactory<HomeSearchVM> {
  private final Provider<Repository> repository;

  /**
   * The constructor takes repository first and context second, and the matching Factory must
   * follow that order.
   */
  private final Provider<Context> context;

  @Inject
  HomeSearchVM_AssistedFactory(Provider<Repository> repository, Provider<Context> context) {
    this.repository = repository;
    this.context = context;
  }

  @Override
  public HomeSearchVM create(SavedStateHandle handle) {
    return new HomeSearchVM(repository.get(), context.get());
  }
}
