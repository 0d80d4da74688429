/*
 * Adds AppViewModel_AssistedFactory to the string-keyed ViewModel factory map under the view
 * model's fully qualified class name, so lookups by that name find it.
 */
package be.weltedex.ui;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AppViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.ui.AppViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(AppViewModel_AssistedFactory factory);
}
