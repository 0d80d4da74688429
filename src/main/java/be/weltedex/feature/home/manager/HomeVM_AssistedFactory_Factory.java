/*
 * Dagger factory that holds the Repository provider. Each get call returns a new
 * HomeVM_AssistedFactory built over that provider by newInstance, and create is the static way to
 * obtain this factory.
 */
package be.weltedex.feature.home.manager;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeVM_AssistedFactory_Factory implements Factory<HomeVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public HomeVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeVM_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  public static HomeVM_AssistedFactory_Factory create(Provider<Repository> repositoryProvider) {
    return new HomeVM_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * Lets code outside the package reach the package-private constructor.
   */
  public static HomeVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider) {
    return new HomeVM_AssistedFactory(repositoryProvider);
  }
}
