/*
 * Fills four fields of an existing MainActivity: the GPS helper, the repository, a kotlinx Json
 * converter and the preferences manager. The injector keeps providers and reads each one only
 * inside injectMembers. It then hands every value to a static setter that writes the matching
 * field directly.
 */
package be.weltedex.ui;

import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.coreSDK.utils.location.GpsUtils;
import be.weltedex.data.source.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<GpsUtils> gpsUtilsProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Json> jsonConvertorProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public MainActivity_MembersInjector(Provider<GpsUtils> gpsUtilsProvider,
      Provider<Repository> repositoryProvider, Provider<Json> jsonConvertorProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.gpsUtilsProvider = gpsUtilsProvider;
    this.repositoryProvider = repositoryProvider;
    this.jsonConvertorProvider = jsonConvertorProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<GpsUtils> gpsUtilsProvider,
      Provider<Repository> repositoryProvider, Provider<Json> jsonConvertorProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new MainActivity_MembersInjector(gpsUtilsProvider, repositoryProvider, jsonConvertorProvider, sharedPrefersManagerProvider);
  }

  /**
   * Every call reads all four providers again. Injecting the same activity twice can therefore
   * replace its fields with other objects, depending on each binding's scope.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectGpsUtils(instance, gpsUtilsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectJsonConvertor(instance, jsonConvertorProvider.get());
    injectSharedPrefersManager(instance, sharedPrefersManagerProvider.get());
  }

  /**
   * These setters write the activity's fields directly, so those fields must stay non-private and
   * reachable from this package. Callers can also use a setter to set one field without a
   * provider.
   */
  public static void injectGpsUtils(MainActivity instance, GpsUtils gpsUtils) {
    instance.gpsUtils = gpsUtils;
  }

  public static void injectRepository(MainActivity instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectJsonConvertor(MainActivity instance, Json jsonConvertor) {
    instance.jsonConvertor = jsonConvertor;
  }

  public static void injectSharedPrefersManager(MainActivity instance,
      SharedPrefersManager sharedPrefersManager) {
    instance.sharedPrefersManager = sharedPrefersManager;
  }
}
