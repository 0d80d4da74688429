/*
 * Dagger Factory for HomeHistoryVM_AssistedFactory. It holds the Context, Repository and
 * CartManager providers, and get builds a new assisted factory through newInstance, passing the
 * providers themselves rather than resolved values.
 */
package be.weltedex.feature.homeHistory;

import android.content.Context;

import be.weltedex.cart.CartManager;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeHistoryVM_AssistedFactory_Factory implements Factory<HomeHistoryVM_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<CartManager> cartManagerProvider;

  public HomeHistoryVM_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider, Provider<CartManager> cartManagerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.cartManagerProvider = cartManagerProvider;
  }

  /**
   * A fresh assisted factory is returned on every call and none is retained. Any single-instance
   * behaviour must therefore come from the component that uses this factory.
   */
  @Override
  public HomeHistoryVM_AssistedFactory get() {
    return newInstance(contextProvider, repositoryProvider, cartManagerProvider);
  }

  public static HomeHistoryVM_AssistedFactory_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider, Provider<CartManager> cartManagerProvider) {
    return new HomeHistoryVM_AssistedFactory_Factory(contextProvider, repositoryProvider, cartManagerProvider);
  }

  /**
   * The parameter order must match the assisted factory's constructor: context, repository, then
   * cartManager.
   */
  public static HomeHistoryVM_AssistedFactory newInstance(Provider<Context> context,
      Provider<Repository> repository, Provider<CartManager> cartManager) {
    return new HomeHistoryVM_AssistedFactory(context, repository, cartManager);
  }
}
