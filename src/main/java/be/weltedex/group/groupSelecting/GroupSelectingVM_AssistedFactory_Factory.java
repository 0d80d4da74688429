/*
 * Supplies GroupSelectingVM_AssistedFactory objects to the dependency graph. It keeps the three
 * providers it was given and hands the provider objects themselves, not their values, to each new
 * assisted factory. As a result, no repository, preferences manager or GPS helper is resolved
 * until a view model is actually created.
 */
package be.weltedex.group.groupSelecting;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.coreSDK.utils.location.GpsUtils;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSelectingVM_AssistedFactory_Factory implements Factory<GroupSelectingVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  private final Provider<GpsUtils> gpsUtilsProvider;

  public GroupSelectingVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider,
      Provider<GpsUtils> gpsUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
    this.gpsUtilsProvider = gpsUtilsProvider;
  }

  /**
   * Returns a fresh assisted factory on every call, with nothing cached here; all of them share
   * the same three providers.
   */
  @Override
  public GroupSelectingVM_AssistedFactory get() {
    return newInstance(repositoryProvider, sharedPrefersManagerProvider, gpsUtilsProvider);
  }

  public static GroupSelectingVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider,
      Provider<GpsUtils> gpsUtilsProvider) {
    return new GroupSelectingVM_AssistedFactory_Factory(repositoryProvider, sharedPrefersManagerProvider, gpsUtilsProvider);
  }

  /**
   * Can be called without an instance of this class. Its parameters go to the
   * GroupSelectingVM_AssistedFactory constructor in the same order: repository, preferences
   * manager, then GPS helper.
   */
  public static GroupSelectingVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider,
      Provider<GpsUtils> gpsUtilsProvider) {
    return new GroupSelectingVM_AssistedFactory(repositoryProvider, sharedPrefersManagerProvider, gpsUtilsProvider);
  }
}
