/*
 * Creates HomeTabCartVM instances from three providers, for Repository, CartManager and Context,
 * and calls each of them only when create is invoked.
 */
package be.weltedex.feature.home.tabCart.manager;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.cart.CartManager;
import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeTabCartVM_AssistedFactory implements ViewModelAssistedFactory<HomeTabCartVM> {
  private final Provider<Repository> repository;

  private final Provider<CartManager> cartManager;

  private final Provider<Context> context;

  @Inject
  HomeTabCartVM_AssistedFactory(Provider<Repository> repository,
      Provider<CartManager> cartManager, Provider<Context> context) {
    this.repository = repository;
    this.cartManager = cartManager;
    this.context = context;
  }

  @Override
  public HomeTabCartVM create(SavedStateHandle handle) {
    // The arguments follow the constructor order: repository, cart manager, then context. Each
    // provider gets a fresh get call for every view model, so whether instances are shared depends
    // on the bindings behind the providers.
    return new HomeTabCartVM(repository.get(), cartManager.get(), context.get());
  }
}
