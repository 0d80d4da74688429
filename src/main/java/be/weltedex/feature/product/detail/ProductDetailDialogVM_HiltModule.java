/*
 * Registers ProductDetailDialogVM_AssistedFactory in the Dagger map of ViewModel assisted
 * factories, keyed by the fully qualified class name string of ProductDetailDialogVM.
 */
package be.weltedex.feature.product.detail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ProductDetailDialogVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.product.detail.ProductDetailDialogVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(ProductDetailDialogVM_AssistedFactory factory);
}
