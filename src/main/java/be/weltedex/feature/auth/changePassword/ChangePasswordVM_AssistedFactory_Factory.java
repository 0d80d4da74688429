/*
 * Supplies ChangePasswordVM_AssistedFactory objects through Dagger's Factory interface. It keeps
 * the Repository provider it was built with, and get, create and newInstance all pass that same
 * provider along unchanged.
 */
package be.weltedex.feature.auth.changePassword;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordVM_AssistedFactory_Factory implements Factory<ChangePasswordVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public ChangePasswordVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangePasswordVM_AssistedFactory get() {
    // Each call builds a new assisted factory; nothing is cached here, and the provider itself is
    // not resolved.
    return newInstance(repositoryProvider);
  }

  public static ChangePasswordVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new ChangePasswordVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static ChangePasswordVM_AssistedFactory newInstance(
      Provider<Repository> repositoryProvider) {
    return new ChangePasswordVM_AssistedFactory(repositoryProvider);
  }
}
