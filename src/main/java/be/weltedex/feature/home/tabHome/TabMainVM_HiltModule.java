/*
 * Adds TabMainVM_AssistedFactory to the string-keyed Dagger map of view model factories. The key
 * literal must stay equal to TabMainVM's fully qualified class name.
 */
package be.weltedex.feature.home.tabHome;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface TabMainVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.home.tabHome.TabMainVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(TabMainVM_AssistedFactory factory);
}
