/*
 * Dagger factory producing MapViewVM_AssistedFactory objects. It keeps the Repository and Context
 * providers and passes them on as providers, so nothing is resolved until a MapViewVM is made.
 */
package be.weltedex.feature.mapView;

import android.content.Context;

import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewVM_AssistedFactory_Factory implements Factory<MapViewVM_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public MapViewVM_AssistedFactory_Factory(Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapViewVM_AssistedFactory get() {
    // Returns a fresh assisted factory on each call by way of newInstance.
    return newInstance(repositoryProvider, contextProvider);
  }

  public static MapViewVM_AssistedFactory_Factory create(Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new MapViewVM_AssistedFactory_Factory(repositoryProvider, contextProvider);
  }

  /**
   * The parameter order, repository then context, must match the assisted factory constructor.
   */
  public static MapViewVM_AssistedFactory newInstance(Provider<Repository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new MapViewVM_AssistedFactory(repositoryProvider, contextProvider);
  }
}
