/*
 * Supplies GpsUtils from a Context through AppModule.INSTANCE.provideFusedLocation.
 */
package be.weltedex.di;

import android.content.Context;

import be.weltedex.coreSDK.utils.location.GpsUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFusedLocationFactory implements Factory<GpsUtils> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideFusedLocationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GpsUtils get() {
    // No caching here: every get() fetches the Context again and calls the module method again.
    return provideFusedLocation(contextProvider.get());
  }

  public static AppModule_ProvideFusedLocationFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideFusedLocationFactory(contextProvider);
  }

  public static GpsUtils provideFusedLocation(Context context) {
    // Fails with NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFusedLocation(context));
  }
}
