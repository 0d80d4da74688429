/*
 * Puts HomeSearchVM_AssistedFactory into the map of ViewModel assisted factories under
 * HomeSearchVM's fully qualified class name, typed as a factory of some ViewModel.
 */
package be.weltedex.feature.homeSearch;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface HomeSearchVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.homeSearch.HomeSearchVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      HomeSearchVM_AssistedFactory factory);
}
