/*
 * Builds TemplateHomeVM instances on request. It holds providers for the repository, preferences
 * manager and cart manager and reads them only when create runs. TemplateHomeVM_HiltModule adds
 * this factory to the ViewModel factory map.
 */
package be.weltedex.template.home.detail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.cart.CartManager;
import be.weltedex.coreSDK.base.SharedPrefersManager;
import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class TemplateHomeVM_AssistedFactory implements ViewModelAssistedFactory<TemplateHomeVM> {
  private final Provider<Repository> repository;

  private final Provider<SharedPrefersManager> sharedPrefersManager;

  private final Provider<CartManager> cartManager;

  @Inject
  TemplateHomeVM_AssistedFactory(Provider<Repository> repository,
      Provider<SharedPrefersManager> sharedPrefersManager, Provider<CartManager> cartManager) {
    this.repository = repository;
    this.sharedPrefersManager = sharedPrefersManager;
    this.cartManager = cartManager;
  }

  /**
   * The SavedStateHandle goes unused. Each call pulls from all three providers again, so whether
   * instances are shared depends on each binding's scope.
   */
  @Override
  public TemplateHomeVM create(SavedStateHandle handle) {
    return new TemplateHomeVM(repository.get(), sharedPrefersManager.get(), cartManager.get());
  }
}
