/*
 * Supplies UpdateProfileVM_AssistedFactory to the Dagger graph. It holds a Repository provider and
 * a Context provider, and on each get it wraps both, unresolved, in a new assisted factory. The
 * static create and newInstance are equivalents of the constructor and that step.
 */
package be.weltedex.feature.updateProfile;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfileVM_AssistedFactory_Factory implements Factory<UpdateProfileVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public UpdateProfileVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateProfileVM_AssistedFactory get() {
    // Arguments go repository first and context second, which matches the assisted factory's
    // constructor order.
    return newInstance(repositoryProvider, contextProvider);
  }

  public static UpdateProfileVM_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider, Provider<Context> contextProvider) {
    return new UpdateProfileVM_AssistedFactory_Factory(repositoryProvider, contextProvider);
  }

  public static UpdateProfileVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new UpdateProfileVM_AssistedFactory(repositoryProvider, contextProvider);
  }
}
