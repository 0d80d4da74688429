/*
 * Dagger factory for HomeTabAccountVM_AssistedFactory. It stores a Context provider and a
 * Repository provider, and each get call hands both to newInstance, which builds a new assisted
 * factory.
 */
package be.weltedex.feature.home.tabAccount;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTabAccountVM_AssistedFactory_Factory implements Factory<HomeTabAccountVM_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public HomeTabAccountVM_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeTabAccountVM_AssistedFactory get() {
    // The providers are not resolved here; that waits until the assisted factory creates a view
    // model.
    return newInstance(contextProvider, repositoryProvider);
  }

  public static HomeTabAccountVM_AssistedFactory_Factory create(
      Provider<Context> contextProvider, Provider<Repository> repositoryProvider) {
    return new HomeTabAccountVM_AssistedFactory_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Static route to the package-private constructor that keeps the Context-then-Repository
   * argument order.
   */
  public static HomeTabAccountVM_AssistedFactory newInstance(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new HomeTabAccountVM_AssistedFactory(contextProvider, repositoryProvider);
  }
}
