/*
 * Adds HomeTabAccountVM_AssistedFactory to Dagger's map of view model factories, keyed by
 * HomeTabAccountVM's fully qualified class name so a lookup by that name finds it.
 */
package be.weltedex.feature.home.tabAccount;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface HomeTabAccountVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.home.tabAccount.HomeTabAccountVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(HomeTabAccountVM_AssistedFactory factory);
}
