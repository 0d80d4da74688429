/*
 * Injects the sharedPrefersManager field of an UpdateProfileFragment that is already built.
 * injectMembers resolves the stored SharedPrefersManager provider once per call and passes the
 * value to the static injectSharedPrefersManager, which assigns it.
 */
package be.weltedex.feature.updateProfile;

import be.weltedex.coreSDK.base.SharedPrefersManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileFragment_MembersInjector implements MembersInjector<UpdateProfileFragment> {
  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public UpdateProfileFragment_MembersInjector(
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  public static MembersInjector<UpdateProfileFragment> create(
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new UpdateProfileFragment_MembersInjector(sharedPrefersManagerProvider);
  }

  @Override
  public void injectMembers(UpdateProfileFragment instance) {
    // Each injection asks the provider again, so whether two fragments share one manager depends
    // on how the provider is scoped.
    injectSharedPrefersManager(instance, sharedPrefersManagerProvider.get());
  }

  public static void injectSharedPrefersManager(UpdateProfileFragment instance,
      SharedPrefersManager sharedPrefersManager) {
    instance.sharedPrefersManager = sharedPrefersManager;
  }
}
