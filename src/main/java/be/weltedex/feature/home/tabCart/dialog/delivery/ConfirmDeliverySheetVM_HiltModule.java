/*
 * Adds ConfirmDeliverySheetVM_AssistedFactory to a Dagger multibound map of view model factories.
 * Its key repeats the view model's fully qualified class name and must follow any rename or move
 * of that class.
 */
package be.weltedex.feature.home.tabCart.dialog.delivery;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ConfirmDeliverySheetVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliverySheetVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(ConfirmDeliverySheetVM_AssistedFactory factory);
}
