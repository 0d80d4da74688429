/*
 * Dagger Factory supplying OrderHistoryVM_AssistedFactory instances, each wrapping the same
 * Context provider. The Context itself is resolved only when the assisted factory creates a
 * ViewModel.
 */
package be.weltedex.feature.homeHistory.detail;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryVM_AssistedFactory_Factory implements Factory<OrderHistoryVM_AssistedFactory> {
  private final Provider<Context> contextProvider;

  public OrderHistoryVM_AssistedFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderHistoryVM_AssistedFactory get() {
    return newInstance(contextProvider);
  }

  /**
   * The static create wraps a provider in this factory, while newInstance builds the assisted
   * factory directly from a provider without the wrapper.
   */
  public static OrderHistoryVM_AssistedFactory_Factory create(Provider<Context> contextProvider) {
    return new OrderHistoryVM_AssistedFactory_Factory(contextProvider);
  }

  public static OrderHistoryVM_AssistedFactory newInstance(Provider<Context> context) {
    return new OrderHistoryVM_AssistedFactory(context);
  }
}
