/*
 * Creates JobsVM objects from a Context provider and a repository provider, and reads both only
 * when create runs. JobsVM_HiltModule exposes this factory to the ViewModel map.
 */
package be.weltedex.template.job;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class JobsVM_AssistedFactory implements ViewModelAssistedFactory<JobsVM> {
  private final Provider<Context> context;

  private final Provider<Repository> repository;

  @Inject
  JobsVM_AssistedFactory(Provider<Context> context, Provider<Repository> repository) {
    this.context = context;
    this.repository = repository;
  }

  /**
   * The saved-state handle is left unused; the context comes first, matching the JobsVM
   * constructor.
   */
  @Override
  public JobsVM create(SavedStateHandle handle) {
    return new JobsVM(context.get(), repository.get());
  }
}
