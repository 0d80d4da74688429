/*
 * Puts ContactOrderVM_AssistedFactory into the Dagger map of ViewModel assisted factories, keyed
 * by the full class name string of ContactOrderVM.
 */
package be.weltedex.feature.product.contactOrder;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ContactOrderVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.product.contactOrder.ContactOrderVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(ContactOrderVM_AssistedFactory factory);
}
