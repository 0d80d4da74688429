/*
 * Adds LoginVM_AssistedFactory to a Dagger map of ViewModel factories keyed by string, so a lookup
 * under this key yields it.
 */
package be.weltedex.feature.auth.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LoginVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.auth.login.LoginVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoginVM_AssistedFactory factory);
}
