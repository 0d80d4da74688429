/*
 * Dagger Factory yielding HomeTabSearchVM_AssistedFactory instances. It keeps the Context and
 * Repository providers and forwards them unresolved through newInstance, so neither dependency is
 * obtained until a ViewModel is created.
 */
package be.weltedex.feature.home.tabSearch.searchResultList;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTabSearchVM_AssistedFactory_Factory implements Factory<HomeTabSearchVM_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public HomeTabSearchVM_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Returns a new assisted factory on every call and caches nothing.
   */
  @Override
  public HomeTabSearchVM_AssistedFactory get() {
    return newInstance(contextProvider, repositoryProvider);
  }

  public static HomeTabSearchVM_AssistedFactory_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new HomeTabSearchVM_AssistedFactory_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Arguments go context first, then repository, as the assisted factory's constructor expects.
   * The provider types differ, so swapping them fails to compile.
   */
  public static HomeTabSearchVM_AssistedFactory newInstance(Provider<Context> context,
      Provider<Repository> repository) {
    return new HomeTabSearchVM_AssistedFactory(context, repository);
  }
}
