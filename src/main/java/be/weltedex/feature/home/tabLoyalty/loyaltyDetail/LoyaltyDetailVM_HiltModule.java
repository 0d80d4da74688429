/*
 * Binds LoyaltyDetailVM_AssistedFactory into the Dagger map of view model factories. Its key
 * string must remain LoyaltyDetailVM's fully qualified class name.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyDetail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LoyaltyDetailVM_HiltModule {
  @Binds
  @IntoMap
  @StringKey("be.weltedex.feature.home.tabLoyalty.loyaltyDetail.LoyaltyDetailVM")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoyaltyDetailVM_AssistedFactory factory);
}
