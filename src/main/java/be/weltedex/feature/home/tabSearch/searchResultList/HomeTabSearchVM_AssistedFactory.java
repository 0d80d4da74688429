/*
 * Creates a HomeTabSearchVM on demand, passing it Context and then Repository, each resolved from
 * its provider when create runs. The SavedStateHandle argument is unused.
 */
package be.weltedex.feature.home.tabSearch.searchResultList;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeTabSearchVM_AssistedFactory implements ViewModelAssistedFactory<HomeTabSearchVM> {
  private final Provider<Context> context;

  private final Provider<Repository> repository;

  @Inject
  HomeTabSearchVM_AssistedFactory(Provider<Context> context, Provider<Repository> repository) {
    this.context = context;
    this.repository = repository;
  }

  @Override
  public HomeTabSearchVM create(SavedStateHandle handle) {
    return new HomeTabSearchVM(context.get(), repository.get());
  }
}
