/*
 * Binds HomeHistoryVM_AssistedFactory into the map of ViewModel assisted factories, keyed by
 * HomeHistoryVM's fully qualified class name.
 */
package be.weltedex.feature.homeHistory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface HomeHistoryVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.homeHistory.HomeHistoryVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      HomeHistoryVM_AssistedFactory factory);
}
