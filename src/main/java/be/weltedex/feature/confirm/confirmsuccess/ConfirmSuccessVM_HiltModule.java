/*
 * Adds ConfirmSuccessVM_AssistedFactory to a Dagger map of view model factories under the view
 * model's fully qualified class name, which is the key used to look it up.
 */
package be.weltedex.feature.confirm.confirmsuccess;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ConfirmSuccessVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(ConfirmSuccessVM_AssistedFactory factory);
}
