/*
 * Creates MapViewVM objects from a Repository and a Context, both fetched from their providers
 * only when create runs.
 */
package be.weltedex.feature.mapView;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import be.weltedex.data.source.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MapViewVM_AssistedFactory implements ViewModelAssistedFactory<MapViewVM> {
  private final Provider<Repository> repository;

  private final Provider<Context> context;

  @Inject
  MapViewVM_AssistedFactory(Provider<Repository> repository, Provider<Context> context) {
    this.repository = repository;
    this.context = context;
  }

  @Override
  public MapViewVM create(SavedStateHandle handle) {
    // Repository is resolved before Context, matching MapViewVM's constructor order; the
    // SavedStateHandle passed to create goes unused.
    return new MapViewVM(repository.get(), context.get());
  }
}
