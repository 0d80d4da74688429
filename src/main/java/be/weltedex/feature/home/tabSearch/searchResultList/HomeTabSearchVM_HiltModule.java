/*
 * Contributes HomeTabSearchVM_AssistedFactory to the multibound map of ViewModel assisted
 * factories, keyed by HomeTabSearchVM's fully qualified class name.
 */
package be.weltedex.feature.home.tabSearch.searchResultList;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface HomeTabSearchVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.home.tabSearch.searchResultList.HomeTabSearchVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      HomeTabSearchVM_AssistedFactory factory);
}
