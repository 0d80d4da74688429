/*
 * Supplies RestaurantInfoVM_AssistedFactory instances to the Dagger graph. The constructor, or the
 * static create, keeps the two providers. Then get, or the static newInstance, hands those same
 * providers, unresolved, to a new assisted factory.
 */
package be.weltedex.feature.product.info;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantInfoVM_AssistedFactory_Factory implements Factory<RestaurantInfoVM_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public RestaurantInfoVM_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RestaurantInfoVM_AssistedFactory get() {
    // Each call returns a new assisted factory and passes the providers themselves rather than
    // their values, so no Context or Repository is resolved here.
    return newInstance(contextProvider, repositoryProvider);
  }

  public static RestaurantInfoVM_AssistedFactory_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new RestaurantInfoVM_AssistedFactory_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Lets a caller build the assisted factory straight from providers without first creating this
   * factory.
   */
  public static RestaurantInfoVM_AssistedFactory newInstance(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new RestaurantInfoVM_AssistedFactory(contextProvider, repositoryProvider);
  }
}
