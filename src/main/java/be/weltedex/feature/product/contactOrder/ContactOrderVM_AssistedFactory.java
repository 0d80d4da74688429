/*
 * Creates ContactOrderVM objects, resolving the stored Repository provider once per create call.
 */
package be.weltedex.feature.product.contactOrder;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ContactOrderVM_AssistedFactory implements ViewModelAssistedFactory<ContactOrderVM> {
  private final Provider<Repository> repository;

  @Inject
  ContactOrderVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public ContactOrderVM create(SavedStateHandle handle) {
    // Only the repository reaches ContactOrderVM; the SavedStateHandle passed to create is
    // discarded.
    return new ContactOrderVM(repository.get());
  }
}
