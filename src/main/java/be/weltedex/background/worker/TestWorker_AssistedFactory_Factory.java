package be.weltedex.background.worker;

import dagger.internal.Factory;

/**
 * Supplies TestWorker_AssistedFactory; it has no dependencies.
 */
public final class TestWorker_AssistedFactory_Factory implements Factory<TestWorker_AssistedFactory> {
  @Override
  public TestWorker_AssistedFactory get() {
    return newInstance();
  }

  public static TestWorker_AssistedFactory_Factory create() {
    return new TestWorker_AssistedFactory_Factory();
  }

  public static TestWorker_AssistedFactory newInstance() {
    return new TestWorker_AssistedFactory();
  }
}
