/*
 * Supplies AppViewModel_AssistedFactory objects to the graph. It forwards the repository and
 * preferences-manager providers themselves, so neither dependency is resolved until an
 * AppViewModel is created.
 */
package be.weltedex.ui;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppViewModel_AssistedFactory_Factory implements Factory<AppViewModel_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public AppViewModel_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  /**
   * Makes a new assisted factory per call, with no caching at this level; each result wraps the
   * same two providers.
   */
  @Override
  public AppViewModel_AssistedFactory get() {
    return newInstance(repositoryProvider, sharedPrefersManagerProvider);
  }

  public static AppViewModel_AssistedFactory_Factory create(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new AppViewModel_AssistedFactory_Factory(repositoryProvider, sharedPrefersManagerProvider);
  }

  /**
   * Static builder usable without an instance of this class. Its arguments go to the constructor
   * in the same order, repository and then preferences manager.
   */
  public static AppViewModel_AssistedFactory newInstance(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new AppViewModel_AssistedFactory(repositoryProvider, sharedPrefersManagerProvider);
  }
}
