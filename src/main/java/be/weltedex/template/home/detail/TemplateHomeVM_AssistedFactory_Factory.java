/*
 * Supplies TemplateHomeVM_AssistedFactory objects to the dependency graph. It passes on the same
 * three provider objects it was built with, not values taken from them. Because of that, the
 * repository, preferences manager and cart manager are resolved only when a TemplateHomeVM is
 * created, not when the factory itself is made.
 */
package be.weltedex.template.home.detail;

import be.weltedex.cart.CartManager;
import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateHomeVM_AssistedFactory_Factory implements Factory<TemplateHomeVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  public TemplateHomeVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider,
      Provider<CartManager> cartManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
  }

  /**
   * Returns a new assisted factory each time, with no caching at this level; every result wraps
   * the same providers.
   */
  @Override
  public TemplateHomeVM_AssistedFactory get() {
    return newInstance(repositoryProvider, sharedPrefersManagerProvider, cartManagerProvider);
  }

  public static TemplateHomeVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider,
      Provider<CartManager> cartManagerProvider) {
    return new TemplateHomeVM_AssistedFactory_Factory(repositoryProvider, sharedPrefersManagerProvider, cartManagerProvider);
  }

  /**
   * Can be called without an instance of this class. Its arguments reach the
   * TemplateHomeVM_AssistedFactory constructor in the same order: repository, preferences manager,
   * cart manager.
   */
  public static TemplateHomeVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider,
      Provider<CartManager> cartManagerProvider) {
    return new TemplateHomeVM_AssistedFactory(repositoryProvider, sharedPrefersManagerProvider, cartManagerProvider);
  }
}
