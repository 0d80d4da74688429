/*
 * Injects field dependencies into an existing ProductsFragment. injectMembers resolves the
 * Repository and CartManager providers and assigns each one to the matching field through the
 * static inject methods.
 */
package be.weltedex.feature.product;

import be.weltedex.cart.CartManager;
import be.weltedex.data.source.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<CartManager> cartManagerProvider;

  public ProductsFragment_MembersInjector(Provider<Repository> repositoryProvider,
      Provider<CartManager> cartManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartManagerProvider = cartManagerProvider;
  }

  public static MembersInjector<ProductsFragment> create(
      Provider<Repository> repositoryProvider, Provider<CartManager> cartManagerProvider) {
    return new ProductsFragment_MembersInjector(repositoryProvider, cartManagerProvider);
  }

  @Override
  public void injectMembers(ProductsFragment instance) {
    // Repository is set before CartManager, and both providers are resolved again on every call to
    // injectMembers.
    injectRepository(instance, repositoryProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
  }

  /**
   * Writes the field directly, so ProductsFragment.repository must not be private; the static form
   * also lets a caller inject a value it already has.
   */
  public static void injectRepository(ProductsFragment instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectCartManager(ProductsFragment instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }
}
