/*
 * Supplies LoginVM_AssistedFactory objects through Dagger's Factory interface. It stores the
 * Repository and SharedPrefersManager providers once. get, create and newInstance all lead to a
 * new wrapper or assisted factory that holds those same providers.
 */
package be.weltedex.feature.auth.login;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVM_AssistedFactory_Factory implements Factory<LoginVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public LoginVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  @Override
  public LoginVM_AssistedFactory get() {
    // Providers are passed as they are, not resolved, so a fresh assisted factory comes back on
    // every call.
    return newInstance(repositoryProvider, sharedPrefersManagerProvider);
  }

  public static LoginVM_AssistedFactory_Factory create(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new LoginVM_AssistedFactory_Factory(repositoryProvider, sharedPrefersManagerProvider);
  }

  /**
   * The parameter order, Repository then SharedPrefersManager, must match the assisted factory's
   * constructor.
   */
  public static LoginVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new LoginVM_AssistedFactory(repositoryProvider, sharedPrefersManagerProvider);
  }
}
