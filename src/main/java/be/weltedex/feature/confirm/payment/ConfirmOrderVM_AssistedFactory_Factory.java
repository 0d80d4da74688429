/*
 * Dagger factory for ConfirmOrderVM_AssistedFactory. It holds a Repository provider and a Context
 * provider, and every get call builds a fresh assisted factory over them through newInstance.
 */
package be.weltedex.feature.confirm.payment;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmOrderVM_AssistedFactory_Factory implements Factory<ConfirmOrderVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public ConfirmOrderVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfirmOrderVM_AssistedFactory get() {
    // Only the providers are handed on, so no Context or Repository is resolved here.
    return newInstance(repositoryProvider, contextProvider);
  }

  public static ConfirmOrderVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider, Provider<Context> contextProvider) {
    return new ConfirmOrderVM_AssistedFactory_Factory(repositoryProvider, contextProvider);
  }

  /**
   * Static helper that calls the package-private constructor, so other code can build the assisted
   * factory without a Factory instance.
   */
  public static ConfirmOrderVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new ConfirmOrderVM_AssistedFactory(repositoryProvider, contextProvider);
  }
}
