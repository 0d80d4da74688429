package be.weltedex.background.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

import javax.inject.Inject;

/**
 * Makes a TestWorker from the context and parameters WorkManager hands in; it takes nothing else.
 */
public final class TestWorker_AssistedFactory implements WorkerAssistedFactory<TestWorker> {
  @Inject
  TestWorker_AssistedFactory() {
  }

  @Override
  public TestWorker create(Context context, WorkerParameters workerParams) {
    return new TestWorker(context, workerParams);
  }
}
