package be.weltedex.background.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Makes a CartReminderWorker from the context and parameters WorkManager hands in, with the
 * repository from the graph.
 */
public final class CartReminderWorker_AssistedFactory implements WorkerAssistedFactory<CartReminderWorker> {
  private final Provider<Repository> repository;

  @Inject
  CartReminderWorker_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public CartReminderWorker create(Context context, WorkerParameters workerParams) {
    return new CartReminderWorker(context, workerParams, repository.get());
  }
}
