/*
 * Supplies ForgotPasswordVM_AssistedFactory objects through Dagger's Factory interface. It keeps
 * one Repository provider and hands it unchanged to every assisted factory made by get or by
 * newInstance.
 */
package be.weltedex.feature.auth.forgotPassword;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordVM_AssistedFactory_Factory implements Factory<ForgotPasswordVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public ForgotPasswordVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForgotPasswordVM_AssistedFactory get() {
    // Every call returns a new assisted factory and does not resolve the provider; resolution
    // waits until that factory's create runs.
    return newInstance(repositoryProvider);
  }

  public static ForgotPasswordVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new ForgotPasswordVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static ForgotPasswordVM_AssistedFactory newInstance(
      Provider<Repository> repositoryProvider) {
    return new ForgotPasswordVM_AssistedFactory(repositoryProvider);
  }
}
