/*
 * Registers TabLoyaltyVM_AssistedFactory in Dagger's map of ViewModel assisted factories, exposed
 * as a factory of some ViewModel subtype.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyList;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface TabLoyaltyVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.home.tabLoyalty.loyaltyList.TabLoyaltyVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      TabLoyaltyVM_AssistedFactory factory);
}
