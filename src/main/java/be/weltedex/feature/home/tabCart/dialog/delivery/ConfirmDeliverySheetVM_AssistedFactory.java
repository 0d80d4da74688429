/*
 * Builds ConfirmDeliverySheetVM instances on request. It holds a Repository provider and calls it
 * inside create, so each new view model receives whatever repository the provider yields at that
 * moment.
 */
package be.weltedex.feature.home.tabCart.dialog.delivery;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ConfirmDeliverySheetVM_AssistedFactory implements ViewModelAssistedFactory<ConfirmDeliverySheetVM> {
  private final Provider<Repository> repository;

  @Inject
  ConfirmDeliverySheetVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public ConfirmDeliverySheetVM create(SavedStateHandle handle) {
    return new ConfirmDeliverySheetVM(repository.get());
  }
}
