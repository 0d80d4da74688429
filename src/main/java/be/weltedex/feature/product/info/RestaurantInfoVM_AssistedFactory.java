/*
 * Builds a RestaurantInfoVM on request by holding providers for a Context and a Repository, and
 * asks each provider for its value only when create runs, not when this factory is injected.
 */
package be.weltedex.feature.product.info;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class RestaurantInfoVM_AssistedFactory implements ViewModelAssistedFactory<RestaurantInfoVM> {
  private final Provider<Context> context;

  private final Provider<Repository> repository;

  @Inject
  RestaurantInfoVM_AssistedFactory(Provider<Context> context, Provider<Repository> repository) {
    this.context = context;
    this.repository = repository;
  }

  @Override
  public RestaurantInfoVM create(SavedStateHandle handle) {
    // The SavedStateHandle argument is not used, so the view model receives only the context and
    // the repository.
    return new RestaurantInfoVM(context.get(), repository.get());
  }
}
