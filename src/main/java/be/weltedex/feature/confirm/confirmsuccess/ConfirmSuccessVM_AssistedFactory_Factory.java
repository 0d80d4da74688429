/*
 * Dagger factory that supplies ConfirmSuccessVM_AssistedFactory instances. The create method wraps
 * the two providers once, and each get call then hands those same providers to newInstance, which
 * builds a new assisted factory.
 */
package be.weltedex.feature.confirm.confirmsuccess;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmSuccessVM_AssistedFactory_Factory implements Factory<ConfirmSuccessVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public ConfirmSuccessVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  @Override
  public ConfirmSuccessVM_AssistedFactory get() {
    // Passes the providers themselves, not their values, so no Repository or SharedPrefersManager
    // is obtained until the assisted factory creates a view model.
    return newInstance(repositoryProvider, sharedPrefersManagerProvider);
  }

  public static ConfirmSuccessVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new ConfirmSuccessVM_AssistedFactory_Factory(repositoryProvider, sharedPrefersManagerProvider);
  }

  /**
   * Static entry point that works without a factory instance; it only forwards the providers to
   * the package-private constructor.
   */
  public static ConfirmSuccessVM_AssistedFactory newInstance(
      Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new ConfirmSuccessVM_AssistedFactory(repositoryProvider, sharedPrefersManagerProvider);
  }
}
