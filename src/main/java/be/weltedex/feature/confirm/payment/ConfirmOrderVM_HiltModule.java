/*
 * Binds ConfirmOrderVM_AssistedFactory into Dagger's map of view model factories, keyed by the
 * string name of ConfirmOrderVM so it can be found by class name.
 */
package be.weltedex.feature.confirm.payment;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ConfirmOrderVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.confirm.payment.ConfirmOrderVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(ConfirmOrderVM_AssistedFactory factory);
}
