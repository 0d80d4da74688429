/*
 * Adds MapViewVM_AssistedFactory to the Dagger map of ViewModel assisted factories; the key is
 * MapViewVM's fully qualified class name string.
 */
package be.weltedex.feature.mapView;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MapViewVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.mapView.MapViewVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(MapViewVM_AssistedFactory factory);
}
