/*
 * Supplies RegisterVM_AssistedFactory objects through Dagger's Factory interface. It stores the
 * Context and Repository providers once, and every assisted factory it yields wraps those same two
 * providers.
 */
package be.weltedex.feature.auth.register;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterVM_AssistedFactory_Factory implements Factory<RegisterVM_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public RegisterVM_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterVM_AssistedFactory get() {
    // Nothing is cached; each call returns a new assisted factory and leaves both providers
    // unresolved.
    return newInstance(contextProvider, repositoryProvider);
  }

  public static RegisterVM_AssistedFactory_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new RegisterVM_AssistedFactory_Factory(contextProvider, repositoryProvider);
  }

  /**
   * The Context provider comes first and the Repository provider second, matching the assisted
   * factory constructor's order.
   */
  public static RegisterVM_AssistedFactory newInstance(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new RegisterVM_AssistedFactory(contextProvider, repositoryProvider);
  }
}
