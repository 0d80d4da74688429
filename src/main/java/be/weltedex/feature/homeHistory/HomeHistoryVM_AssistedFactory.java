/*
 * Produces a HomeHistoryVM from three providers: Context, Repository and CartManager. Each is
 * resolved when create runs and passed to the constructor in that order, and the SavedStateHandle
 * parameter is not used.
 */
package be.weltedex.feature.homeHistory;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.cart.CartManager;
import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeHistoryVM_AssistedFactory implements ViewModelAssistedFactory<HomeHistoryVM> {
  private final Provider<Context> context;

  private final Provider<Repository> repository;

  private final Provider<CartManager> cartManager;

  @Inject
  HomeHistoryVM_AssistedFactory(Provider<Context> context, Provider<Repository> repository,
      Provider<CartManager> cartManager) {
    this.context = context;
    this.repository = repository;
    this.cartManager = cartManager;
  }

  @Override
  public HomeHistoryVM create(SavedStateHandle handle) {
    return new HomeHistoryVM(context.get(), repository.get(), cartManager.get());
  }
}
