/*
 * Adds RegisterVM_AssistedFactory to a Dagger map of ViewModel factories keyed by string, so a
 * lookup under this key yields it.
 */
package be.weltedex.feature.auth.register;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RegisterVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.auth.register.RegisterVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(RegisterVM_AssistedFactory factory);
}
