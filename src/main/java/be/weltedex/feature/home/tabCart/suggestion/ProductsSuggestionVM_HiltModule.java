/*
 * Registers ProductsSuggestionVM_AssistedFactory in the Dagger map of view model factories.
 */
package be.weltedex.feature.home.tabCart.suggestion;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ProductsSuggestionVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.home.tabCart.suggestion.ProductsSuggestionVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      ProductsSuggestionVM_AssistedFactory factory);
}
