/*
 * Builds GroupSelectingVM instances on request. It holds providers rather than ready objects, so
 * the repository, preferences manager and GPS helper are fetched only when create runs.
 * GroupSelectingVM_HiltModule adds this factory to the ViewModel factory map.
 */
package be.weltedex.group.groupSelecting;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.coreSDK.utils.location.GpsUtils;
import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GroupSelectingVM_AssistedFactory implements ViewModelAssistedFactory<GroupSelectingVM> {
  private final Provider<Repository> repository;

  private final Provider<SharedPrefersManager> sharedPrefersManager;

  private final Provider<GpsUtils> gpsUtils;

  @Inject
  GroupSelectingVM_AssistedFactory(Provider<Repository> repository,
      Provider<SharedPrefersManager> sharedPrefersManager, Provider<GpsUtils> gpsUtils) {
    this.repository = repository;
    this.sharedPrefersManager = sharedPrefersManager;
    this.gpsUtils = gpsUtils;
  }

  /**
   * The SavedStateHandle is not passed on. Each call asks all three providers again, so whether
   * view models share these objects depends on each binding's scope.
   */
  @Override
  public GroupSelectingVM create(SavedStateHandle handle) {
    return new GroupSelectingVM(repository.get(), sharedPrefersManager.get(), gpsUtils.get());
  }
}
