/*
 * Fills the repository and gpsUtils fields of an existing HomeSearchFragment. injectMembers takes
 * one value from each provider and assigns it through the static helpers, repository first and
 * gpsUtils second.
 */
package be.weltedex.feature.homeSearch;

import be.weltedex.coreSDK.utils.location.GpsUtils;
import be.weltedex.data.source.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSearchFragment_MembersInjector implements MembersInjector<HomeSearchFragment> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<GpsUtils> gpsUtilsProvider;

  public HomeSearchFragment_MembersInjector(Provider<Repository> repositoryProvider,
      Provider<GpsUtils> gpsUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gpsUtilsProvider = gpsUtilsProvider;
  }

  public static MembersInjector<HomeSearchFragment> create(
      Provider<Repository> repositoryProvider, Provider<GpsUtils> gpsUtilsProvider) {
    return new HomeSearchFragment_MembersInjector(repositoryProvider, gpsUtilsProvider);
  }

  /**
   * Assignment happens after the fragment already exists, so the fragment must not rely on these
   * fields before this method has run.
   */
  @Override
  public void injectMembers(HomeSearchFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectGpsUtils(instance, gpsUtilsProvider.get());
  }

  /**
   * Static, so a caller holding an already-resolved value can set the field directly. It writes
   * the fragment's field with no null check.
   */
  public static void injectRepository(HomeSearchFragment instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectGpsUtils(HomeSearchFragment instance, GpsUtils gpsUtils) {
    instance.gpsUtils = gpsUtils;
  }
}
