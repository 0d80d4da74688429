/*
 * Adds RestaurantInfoVM_AssistedFactory to a Dagger multibound map of view-model factories, keyed
 * by the view model's fully qualified class name, which is the key a lookup uses.
 */
package be.weltedex.feature.product.info;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RestaurantInfoVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.product.info.RestaurantInfoVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(RestaurantInfoVM_AssistedFactory factory);
}
