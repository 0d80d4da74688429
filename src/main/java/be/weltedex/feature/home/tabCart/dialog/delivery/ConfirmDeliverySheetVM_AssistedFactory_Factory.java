/*
 * Supplies ConfirmDeliverySheetVM_AssistedFactory objects to the dependency graph. The static
 * create wraps a Repository provider in this factory, and each get call builds a new assisted
 * factory through newInstance. Only the provider is passed along, so no Repository is obtained
 * until the assisted factory's create runs.
 */
package be.weltedex.feature.home.tabCart.dialog.delivery;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmDeliverySheetVM_AssistedFactory_Factory implements Factory<ConfirmDeliverySheetVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public ConfirmDeliverySheetVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfirmDeliverySheetVM_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  public static ConfirmDeliverySheetVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new ConfirmDeliverySheetVM_AssistedFactory_Factory(repositoryProvider);
  }

  public static ConfirmDeliverySheetVM_AssistedFactory newInstance(
      Provider<Repository> repositoryProvider) {
    return new ConfirmDeliverySheetVM_AssistedFactory(repositoryProvider);
  }
}
