/*
 * Creates a ConfirmOrderVM from a Repository and a Context, both fetched from injected providers
 * at each create call. The SavedStateHandle argument is ignored.
 */
package be.weltedex.feature.confirm.payment;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ConfirmOrderVM_AssistedFactory implements ViewModelAssistedFactory<ConfirmOrderVM> {
  private final Provider<Repository> repository;

  private final Provider<Context> context;

  @Inject
  ConfirmOrderVM_AssistedFactory(Provider<Repository> repository, Provider<Context> context) {
    this.repository = repository;
    this.context = context;
  }

  @Override
  public ConfirmOrderVM create(SavedStateHandle input) {
    // The argument order must match the ConfirmOrderVM constructor: repository first, then
    // context.
    return new ConfirmOrderVM(repository.get(), context.get());
  }
}
