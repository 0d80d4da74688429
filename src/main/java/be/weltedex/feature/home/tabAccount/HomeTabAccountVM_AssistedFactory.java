/*
 * Creates a HomeTabAccountVM from a Context and a Repository obtained from injected providers at
 * each create call. The SavedStateHandle is not passed on.
 */
package be.weltedex.feature.home.tabAccount;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeTabAccountVM_AssistedFactory implements ViewModelAssistedFactory<HomeTabAccountVM> {
  private final Provider<Context> context;

  private final Provider<Repository> repository;

  @Inject
  HomeTabAccountVM_AssistedFactory(Provider<Context> context,
      Provider<Repository> repository) {
    this.context = context;
    this.repository = repository;
  }

  @Override
  public HomeTabAccountVM create(SavedStateHandle input) {
    // Context comes first here, matching the parameter order of the HomeTabAccountVM constructor.
    return new HomeTabAccountVM(context.get(), repository.get());
  }
}
