/*
 * Supplies JobsVM_AssistedFactory objects. It passes on the context and repository providers
 * themselves, so neither is resolved until a JobsVM is built.
 */
package be.weltedex.template.job;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobsVM_AssistedFactory_Factory implements Factory<JobsVM_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public JobsVM_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call makes a new assisted factory around the same two providers; nothing is cached here.
   */
  @Override
  public JobsVM_AssistedFactory get() {
    return newInstance(contextProvider, repositoryProvider);
  }

  public static JobsVM_AssistedFactory_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new JobsVM_AssistedFactory_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Static builder that works without an instance of this class. Its arguments reach the
   * constructor in the same order, context and then repository.
   */
  public static JobsVM_AssistedFactory newInstance(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new JobsVM_AssistedFactory(contextProvider, repositoryProvider);
  }
}
