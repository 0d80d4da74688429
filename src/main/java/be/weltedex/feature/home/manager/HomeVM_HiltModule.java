/*
 * Puts HomeVM_AssistedFactory into Dagger's map of view model factories under HomeVM's fully
 * qualified class name, which is the key used for lookup.
 */
package be.weltedex.feature.home.manager;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface HomeVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.home.manager.HomeVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(HomeVM_AssistedFactory factory);
}
