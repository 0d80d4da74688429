/*
 * Dagger Factory for HomeSearchVM_AssistedFactory that holds Repository and Context providers. get
 * delegates to newInstance, which passes the providers unresolved, so values are fetched only when
 * a HomeSearchVM is made.
 */
package be.weltedex.feature.homeSearch;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSearchVM_AssistedFactory_Factory implements Factory<HomeSearchVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public HomeSearchVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Yields a new assisted factory each time and memoizes nothing.
   */
  @Override
  public HomeSearchVM_AssistedFactory get() {
    return newInstance(repositoryProvider, contextProvider);
  }

  public static HomeSearchVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider, Provider<Context> contextProvider) {
    return new HomeSearchVM_AssistedFactory_Factory(repositoryProvider, contextProvider);
  }

  /**
   * Keeps the assisted factory constructor's order: repository first, then context.
   */
  public static HomeSearchVM_AssistedFactory newInstance(Provider<Repository> repository,
      Provider<Context> context) {
    return new HomeSearchVM_AssistedFactory(repository, context);
  }
}
