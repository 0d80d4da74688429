/*
 * Puts a SharedPrefersManager into a WalkthroughFragment's field after the fragment already
 * exists. The provider is kept as given and is read only when injectMembers runs, so each
 * injection asks it for a value again.
 */
package be.weltedex.feature.walkthrough;

import be.weltedex.coreSDK.base.SharedPrefersManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalkthroughFragment_MembersInjector implements MembersInjector<WalkthroughFragment> {
  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public WalkthroughFragment_MembersInjector(
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  public static MembersInjector<WalkthroughFragment> create(
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new WalkthroughFragment_MembersInjector(sharedPrefersManagerProvider);
  }

  @Override
  public void injectMembers(WalkthroughFragment instance) {
    injectSharedPrefersManager(instance, sharedPrefersManagerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must stay non-private and in this package;
   * callers can also pass a ready value here without going through a provider.
   */
  public static void injectSharedPrefersManager(WalkthroughFragment instance,
      SharedPrefersManager sharedPrefersManager) {
    instance.sharedPrefersManager = sharedPrefersManager;
  }
}
