/*
 * Binds HomeTabCartVM_AssistedFactory into the string-keyed Dagger map of view model factories.
 */
package be.weltedex.feature.home.tabCart.manager;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface HomeTabCartVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.home.tabCart.manager.HomeTabCartVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(HomeTabCartVM_AssistedFactory factory);
}
