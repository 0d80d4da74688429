/*
 * Fills the sharedPrefersManager field of an already constructed LoginFragment. injectMembers
 * takes a value from the stored provider and hands it to the static injectSharedPrefersManager,
 * which assigns the field directly.
 */
package be.weltedex.feature.auth.login;

import be.weltedex.coreSDK.base.SharedPrefersManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public LoginFragment_MembersInjector(
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new LoginFragment_MembersInjector(sharedPrefersManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The provider is asked again on each injection, so whether fragments share one manager
    // depends on the provider's scope.
    injectSharedPrefersManager(instance, sharedPrefersManagerProvider.get());
  }

  public static void injectSharedPrefersManager(LoginFragment instance,
      SharedPrefersManager sharedPrefersManager) {
    // This is a plain field write, so the field must be visible from this package and cannot be
    // final.
    instance.sharedPrefersManager = sharedPrefersManager;
  }
}
