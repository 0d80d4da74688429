/*
 * Dagger Factory that produces TabLoyaltyVM_AssistedFactory instances. Both get and newInstance
 * pass the stored Repository provider through unresolved, so the repository is fetched only later,
 * when the assisted factory creates a ViewModel.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyList;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabLoyaltyVM_AssistedFactory_Factory implements Factory<TabLoyaltyVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public TabLoyaltyVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TabLoyaltyVM_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  /**
   * Static entry that wraps a provider in this factory. Each get call afterwards builds a fresh
   * assisted factory and caches nothing.
   */
  public static TabLoyaltyVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new TabLoyaltyVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static TabLoyaltyVM_AssistedFactory newInstance(Provider<Repository> repository) {
    return new TabLoyaltyVM_AssistedFactory(repository);
  }
}
