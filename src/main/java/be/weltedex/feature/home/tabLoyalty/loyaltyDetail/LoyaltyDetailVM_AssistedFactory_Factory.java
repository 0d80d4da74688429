/*
 * Supplies LoyaltyDetailVM_AssistedFactory objects to the dependency graph from stored Repository
 * and Context providers. The static create builds this factory, and get calls newInstance, which
 * constructs a new assisted factory on each call.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyDetail;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyDetailVM_AssistedFactory_Factory implements Factory<LoyaltyDetailVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public LoyaltyDetailVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoyaltyDetailVM_AssistedFactory get() {
    // Forwards the providers without calling them, so neither dependency is fetched until
    // LoyaltyDetailVM_AssistedFactory.create runs.
    return newInstance(repositoryProvider, contextProvider);
  }

  public static LoyaltyDetailVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider, Provider<Context> contextProvider) {
    return new LoyaltyDetailVM_AssistedFactory_Factory(repositoryProvider, contextProvider);
  }

  /**
   * The two providers must be given in constructor order, with the repository first.
   */
  public static LoyaltyDetailVM_AssistedFactory newInstance(
      Provider<Repository> repositoryProvider, Provider<Context> contextProvider) {
    return new LoyaltyDetailVM_AssistedFactory(repositoryProvider, contextProvider);
  }
}
