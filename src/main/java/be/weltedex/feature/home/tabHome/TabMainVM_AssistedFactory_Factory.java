/*
 * Hands TabMainVM_AssistedFactory objects to the dependency graph. The static create stores a
 * Repository provider, and each get call goes through newInstance to build a new assisted factory.
 * That factory receives the provider rather than a Repository, so nothing is resolved before a
 * TabMainVM is requested.
 */
package be.weltedex.feature.home.tabHome;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabMainVM_AssistedFactory_Factory implements Factory<TabMainVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public TabMainVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TabMainVM_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  public static TabMainVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new TabMainVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static TabMainVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider) {
    return new TabMainVM_AssistedFactory(repositoryProvider);
  }
}
