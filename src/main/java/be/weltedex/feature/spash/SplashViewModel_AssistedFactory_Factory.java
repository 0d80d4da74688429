/*
 * Supplies SplashViewModel_AssistedFactory to the Dagger graph. It keeps a Repository provider and
 * a SharedPrefersManager provider, and on each get it wraps the same two providers in a new
 * assisted factory. The static create and newInstance mirror the constructor and that wrapping for
 * callers that have no instance.
 */
package be.weltedex.feature.spash;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_AssistedFactory_Factory implements Factory<SplashViewModel_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public SplashViewModel_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  @Override
  public SplashViewModel_AssistedFactory get() {
    // Providers go in unresolved and in constructor order, and their values are first requested
    // when the assisted factory's create runs.
    return newInstance(repositoryProvider, sharedPrefersManagerProvider);
  }

  public static SplashViewModel_AssistedFactory_Factory create(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new SplashViewModel_AssistedFactory_Factory(repositoryProvider, sharedPrefersManagerProvider);
  }

  public static SplashViewModel_AssistedFactory newInstance(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new SplashViewModel_AssistedFactory(repositoryProvider, sharedPrefersManagerProvider);
  }
}
