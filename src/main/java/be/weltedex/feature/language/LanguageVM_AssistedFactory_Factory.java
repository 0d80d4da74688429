/*
 * Dagger factory for LanguageVM_AssistedFactory that keeps the Context and SharedPrefersManager
 * providers and hands them unresolved to each new assisted factory.
 */
package be.weltedex.feature.language;

import android.content.Context;

import be.weltedex.coreSDK.base.SharedPrefersManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageVM_AssistedFactory_Factory implements Factory<LanguageVM_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefersManager> sharedPrefersManagerProvider;

  public LanguageVM_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefersManagerProvider = sharedPrefersManagerProvider;
  }

  @Override
  public LanguageVM_AssistedFactory get() {
    // Delegates to newInstance, so get and static construction share one path; a new object is
    // returned per call.
    return newInstance(contextProvider, sharedPrefersManagerProvider);
  }

  /**
   * Static wrapper around the constructor; its argument order matches the instance constructor,
   * the context provider first and then the prefs provider.
   */
  public static LanguageVM_AssistedFactory_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new LanguageVM_AssistedFactory_Factory(contextProvider, sharedPrefersManagerProvider);
  }

  public static LanguageVM_AssistedFactory newInstance(Provider<Context> contextProvider,
      Provider<SharedPrefersManager> sharedPrefersManagerProvider) {
    return new LanguageVM_AssistedFactory(contextProvider, sharedPrefersManagerProvider);
  }
}
