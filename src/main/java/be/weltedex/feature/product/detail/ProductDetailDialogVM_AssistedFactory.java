/*
 * Creates ProductDetailDialogVM objects from a Repository, a CartManager and a Context. It holds a
 * provider for each and resolves all three only when create is called.
 */
package be.weltedex.feature.product.detail;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.cart.CartManager;
import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ProductDetailDialogVM_AssistedFactory implements ViewModelAssistedFactory<ProductDetailDialogVM> {
  private final Provider<Repository> repository;

  private final Provider<CartManager> cartManager;

  private final Provider<Context> context;

  @Inject
  ProductDetailDialogVM_AssistedFactory(Provider<Repository> repository,
      Provider<CartManager> cartManager, Provider<Context> context) {
    this.repository = repository;
    this.cartManager = cartManager;
    this.context = context;
  }

  @Override
  public ProductDetailDialogVM create(SavedStateHandle handle) {
    // The providers are resolved in constructor order: repository, then cart manager, then
    // context. The SavedStateHandle argument is not used.
    return new ProductDetailDialogVM(repository.get(), cartManager.get(), context.get());
  }
}
