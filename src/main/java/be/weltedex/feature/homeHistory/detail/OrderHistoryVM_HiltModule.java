/*
 * Adds OrderHistoryVM_AssistedFactory to the map of ViewModel assisted factories under
 * OrderHistoryVM's class-name key, so that ViewModel can be created through Hilt.
 */
package be.weltedex.feature.homeHistory.detail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface OrderHistoryVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.homeHistory.detail.OrderHistoryVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      OrderHistoryVM_AssistedFactory factory);
}
