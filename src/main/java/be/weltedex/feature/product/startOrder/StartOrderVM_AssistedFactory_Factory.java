/*
 * Provides StartOrderVM_AssistedFactory to the Dagger graph by keeping a Repository provider and
 * wrapping that same provider in a new assisted factory on each get. The static create and
 * newInstance are shortcuts for the constructor and that wrapping.
 */
package be.weltedex.feature.product.startOrder;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartOrderVM_AssistedFactory_Factory implements Factory<StartOrderVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public StartOrderVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StartOrderVM_AssistedFactory get() {
    // The provider is forwarded unresolved, and the assisted factory fetches the Repository later.
    return newInstance(repositoryProvider);
  }

  public static StartOrderVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new StartOrderVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static StartOrderVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider) {
    return new StartOrderVM_AssistedFactory(repositoryProvider);
  }
}
