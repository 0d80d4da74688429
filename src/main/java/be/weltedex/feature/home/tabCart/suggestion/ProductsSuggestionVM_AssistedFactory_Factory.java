/*
 * Supplies ProductsSuggestionVM_AssistedFactory objects to the dependency graph. The static create
 * wraps a Repository provider in this class, and get then calls newInstance. That builds a new
 * assisted factory on each call and hands it the provider itself, leaving the Repository
 * unresolved until a view model is created.
 */
package be.weltedex.feature.home.tabCart.suggestion;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsSuggestionVM_AssistedFactory_Factory implements Factory<ProductsSuggestionVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public ProductsSuggestionVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProductsSuggestionVM_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  public static ProductsSuggestionVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new ProductsSuggestionVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static ProductsSuggestionVM_AssistedFactory newInstance(
      Provider<Repository> repositoryProvider) {
    return new ProductsSuggestionVM_AssistedFactory(repositoryProvider);
  }
}
