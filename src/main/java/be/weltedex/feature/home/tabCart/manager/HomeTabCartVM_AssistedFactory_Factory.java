/*
 * Provides HomeTabCartVM_AssistedFactory to the graph by storing providers for Repository,
 * CartManager and Context and forwarding them unresolved. The static create builds this factory
 * from the three providers, and get then calls newInstance, which constructs a new assisted
 * factory each time.
 */
package be.weltedex.feature.home.tabCart.manager;

import android.content.Context;

import be.weltedex.cart.CartManager;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTabCartVM_AssistedFactory_Factory implements Factory<HomeTabCartVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<Context> contextProvider;

  public HomeTabCartVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<CartManager> cartManagerProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeTabCartVM_AssistedFactory get() {
    // Passes the providers themselves rather than their values, so no dependency is fetched here.
    // Any failure to build one shows up later, in HomeTabCartVM_AssistedFactory.create.
    return newInstance(repositoryProvider, cartManagerProvider, contextProvider);
  }

  public static HomeTabCartVM_AssistedFactory_Factory create(Provider<Repository> repositoryProvider,
      Provider<CartManager> cartManagerProvider, Provider<Context> contextProvider) {
    return new HomeTabCartVM_AssistedFactory_Factory(repositoryProvider, cartManagerProvider, contextProvider);
  }

  /**
   * Builds an assisted factory directly, without a Factory instance. The three providers must be
   * given in the same order as the constructor parameters.
   */
  public static HomeTabCartVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider,
      Provider<CartManager> cartManagerProvider, Provider<Context> contextProvider) {
    return new HomeTabCartVM_AssistedFactory(repositoryProvider, cartManagerProvider, contextProvider);
  }
}
