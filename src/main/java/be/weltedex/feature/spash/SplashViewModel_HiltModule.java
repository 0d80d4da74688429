/*
 * Adds SplashViewModel_AssistedFactory to a Dagger multibound map of view-model factories, keyed
 * by the view model's fully qualified class name.
 */
package be.weltedex.feature.spash;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SplashViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.spash.SplashViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(SplashViewModel_AssistedFactory factory);
}
