/*
 * Dagger factory that builds ProductDetailDialogVM_AssistedFactory objects from three stored
 * providers for Repository, CartManager and Context. It passes them on unresolved, so each
 * dependency is fetched only when a ProductDetailDialogVM is created.
 */
package be.weltedex.feature.product.detail;

import android.content.Context;

import be.weltedex.cart.CartManager;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailDialogVM_AssistedFactory_Factory implements Factory<ProductDetailDialogVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<Context> contextProvider;

  public ProductDetailDialogVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<CartManager> cartManagerProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductDetailDialogVM_AssistedFactory get() {
    // Goes through newInstance, giving a new assisted factory per call with the same three
    // providers.
    return newInstance(repositoryProvider, cartManagerProvider, contextProvider);
  }

  /**
   * Static wrapper around the constructor; the provider order here must match the fields and
   * newInstance.
   */
  public static ProductDetailDialogVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider, Provider<CartManager> cartManagerProvider,
      Provider<Context> contextProvider) {
    return new ProductDetailDialogVM_AssistedFactory_Factory(repositoryProvider, cartManagerProvider, contextProvider);
  }

  /**
   * Direct construction path, usable without a factory instance when the three providers are at
   * hand.
   */
  public static ProductDetailDialogVM_AssistedFactory newInstance(
      Provider<Repository> repositoryProvider, Provider<CartManager> cartManagerProvider,
      Provider<Context> contextProvider) {
    return new ProductDetailDialogVM_AssistedFactory(repositoryProvider, cartManagerProvider, contextProvider);
  }
}
