package be.weltedex.background.worker;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies CartReminderWorker_AssistedFactory; each get returns a new factory that shares the
 * repository provider.
 */
public final class CartReminderWorker_AssistedFactory_Factory implements Factory<CartReminderWorker_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public CartReminderWorker_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CartReminderWorker_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  public static CartReminderWorker_AssistedFactory_Factory create(Provider<Repository> repositoryProvider) {
    return new CartReminderWorker_AssistedFactory_Factory(repositoryProvider);
  }

  public static CartReminderWorker_AssistedFactory newInstance(Provider<Repository> repositoryProvider) {
    return new CartReminderWorker_AssistedFactory(repositoryProvider);
  }
}
