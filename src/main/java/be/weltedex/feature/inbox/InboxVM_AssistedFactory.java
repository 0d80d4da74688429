/*
 * Creates InboxVM objects on request, holding a Repository provider and resolving it once per
 * create call.
 */
package be.weltedex.feature.inbox;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class InboxVM_AssistedFactory implements ViewModelAssistedFactory<InboxVM> {
  private final Provider<Repository> repository;

  @Inject
  InboxVM_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public InboxVM create(SavedStateHandle handle) {
    // The saved-state handle is not passed on, so InboxVM receives only the repository.
    return new InboxVM(repository.get());
  }
}
