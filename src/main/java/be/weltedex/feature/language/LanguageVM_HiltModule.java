/*
 * Binds LanguageVM_AssistedFactory into the Dagger map of ViewModel assisted factories, under the
 * string key naming LanguageVM's full class path.
 */
package be.weltedex.feature.language;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LanguageVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.language.LanguageVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(LanguageVM_AssistedFactory factory);
}
