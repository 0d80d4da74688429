/*
 * Builds an OrderHistoryVM with a Context resolved at each create call. The Context is its only
 * constructor argument, and the SavedStateHandle is ignored.
 */
package be.weltedex.feature.homeHistory.detail;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class OrderHistoryVM_AssistedFactory implements ViewModelAssistedFactory<OrderHistoryVM> {
  private final Provider<Context> context;

  @Inject
  OrderHistoryVM_AssistedFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public OrderHistoryVM create(SavedStateHandle handle) {
    return new OrderHistoryVM(context.get());
  }
}
