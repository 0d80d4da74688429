/*
 * Builds a TabLoyaltyVM for the Hilt ViewModel lookup and ignores the SavedStateHandle it is
 * given.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyList;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class TabLoyaltyVM_AssistedFactory implements ViewModelAssistedFactory<TabLoyaltyVM> {
  private final Provider<Repository> repository;

  @Inject
  TabLoyaltyVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public TabLoyaltyVM create(SavedStateHandle handle) {
    // The Repository is fetched from its provider inside each create call, not stored at
    // construction.
    return new TabLoyaltyVM(repository.get());
  }
}
