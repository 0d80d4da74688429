/*
 * Supplies CategoryDetailVM_AssistedFactory objects through Dagger's Factory interface. It keeps
 * one Repository provider and passes it unchanged to every assisted factory made by get or
 * newInstance.
 */
package be.weltedex.feature.categoryDetail;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryDetailVM_AssistedFactory_Factory implements Factory<CategoryDetailVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public CategoryDetailVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryDetailVM_AssistedFactory get() {
    // Each call builds a new assisted factory without resolving the provider; resolution happens
    // only in that factory's create.
    return newInstance(repositoryProvider);
  }

  public static CategoryDetailVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new CategoryDetailVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static CategoryDetailVM_AssistedFactory newInstance(
      Provider<Repository> repositoryProvider) {
    return new CategoryDetailVM_AssistedFactory(repositoryProvider);
  }
}
