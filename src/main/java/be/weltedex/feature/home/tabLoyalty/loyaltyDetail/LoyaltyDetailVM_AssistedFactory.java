/*
 * Creates LoyaltyDetailVM instances from a Repository provider and a Context provider, calling
 * both inside create.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyDetail;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoyaltyDetailVM_AssistedFactory implements ViewModelAssistedFactory<LoyaltyDetailVM> {
  private final Provider<Repository> repository;

  private final Provider<Context> context;

  @Inject
  LoyaltyDetailVM_AssistedFactory(Provider<Repository> repository, Provider<Context> context) {
    this.repository = repository;
    this.context = context;
  }

  @Override
  public LoyaltyDetailVM create(SavedStateHandle handle) {
    // Arguments follow the constructor order, repository first and then context. Each call
    // resolves both providers afresh for the new view model.
    return new LoyaltyDetailVM(repository.get(), context.get());
  }
}
