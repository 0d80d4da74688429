/*
 * Sets the sharedPrefersManager field of a SplashFragment that already exists. injectMembers pulls
 * one SharedPrefersManager from the stored provider and passes it to the static
 * injectSharedPrefersManager, which assigns it.
 */
package be.weltedex.feature.spash;

import be.weltedex.coreSDK.base.SharedPrefersManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public SplashFragment_MembersInjector(
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new SplashFragment_MembersInjector(sharedPrefersManagerProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectSharedPrefersManager(instance, sharedPrefersManagerProvider.get());
  }

  public static void injectSharedPrefersManager(SplashFragment instance,
      SharedPrefersManager sharedPrefersManager) {
    // Plain field assignment with no null check, so the field cannot be private; it keeps its
    // earlier value until injection runs.
    instance.sharedPrefersManager = sharedPrefersManager;
  }
}
