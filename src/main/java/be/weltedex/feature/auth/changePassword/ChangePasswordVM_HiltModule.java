/*
 * Adds ChangePasswordVM_AssistedFactory to a Dagger map of ViewModel factories keyed by string, so
 * a lookup under this key yields it.
 */
package be.weltedex.feature.auth.changePassword;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ChangePasswordVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.auth.changePassword.ChangePasswordVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(ChangePasswordVM_AssistedFactory factory);
}
