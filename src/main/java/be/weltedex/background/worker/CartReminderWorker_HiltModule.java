package be.weltedex.background.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CartReminderWorker_HiltModule {
  /**
   * The map key is the worker's fully qualified class name, the name WorkManager asks for.
   */
  @Binds
  @IntoMap
  @StringKey("be.weltedex.background.worker.CartReminderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(CartReminderWorker_AssistedFactory factory);
}
