/*
 * Dagger factory that yields InboxVM_AssistedFactory objects. Both get and the static newInstance
 * wrap the same Repository provider without resolving it, so the repository lookup waits until an
 * InboxVM is created.
 */
package be.weltedex.feature.inbox;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxVM_AssistedFactory_Factory implements Factory<InboxVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public InboxVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InboxVM_AssistedFactory get() {
    // Each call builds a new assisted factory; nothing is cached here.
    return newInstance(repositoryProvider);
  }

  public static InboxVM_AssistedFactory_Factory create(Provider<Repository> repositoryProvider) {
    return new InboxVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static InboxVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider) {
    return new InboxVM_AssistedFactory(repositoryProvider);
  }
}
