/*
 * Dagger factory for ContactOrderVM_AssistedFactory. Both get and newInstance wrap the Repository
 * provider without resolving it, leaving the repository lookup to ContactOrderVM creation.
 */
package be.weltedex.feature.product.contactOrder;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactOrderVM_AssistedFactory_Factory implements Factory<ContactOrderVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public ContactOrderVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactOrderVM_AssistedFactory get() {
    // A new assisted factory comes back on every call; this class caches nothing.
    return newInstance(repositoryProvider);
  }

  /**
   * Static counterpart of the constructor, taking the same single provider.
   */
  public static ContactOrderVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new ContactOrderVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static ContactOrderVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider) {
    return new ContactOrderVM_AssistedFactory(repositoryProvider);
  }
}
