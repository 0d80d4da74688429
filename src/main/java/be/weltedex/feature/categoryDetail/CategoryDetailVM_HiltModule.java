/*
 * Adds CategoryDetailVM_AssistedFactory to a Dagger map of ViewModel factories keyed by string, so
 * a lookup under this key yields it.
 */
package be.weltedex.feature.categoryDetail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CategoryDetailVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.categoryDetail.CategoryDetailVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(CategoryDetailVM_AssistedFactory factory);
}
