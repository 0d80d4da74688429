/*
 * Creates LanguageVM objects, each built from a Context and a SharedPrefersManager that the stored
 * providers supply at create time rather than at injection.
 */
package be.weltedex.feature.language;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.coreSDK.base.SharedPrefersManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LanguageVM_AssistedFactory implements ViewModelAssistedFactory<LanguageVM> {
  private final Provider<Context> context;

  private final Provider<SharedPrefersManager> sharedPrefersManager;

  @Inject
  LanguageVM_AssistedFactory(Provider<Context> context,
      Provider<SharedPrefersManager> sharedPrefersManager) {
    this.context = context;
    this.sharedPrefersManager = sharedPrefersManager;
  }

  @Override
  public LanguageVM create(SavedStateHandle handle) {
    // Both providers are resolved on every create call, context first, then the prefs manager; the
    // SavedStateHandle argument is ignored.
    return new LanguageVM(context.get(), sharedPrefersManager.get());
  }
}
