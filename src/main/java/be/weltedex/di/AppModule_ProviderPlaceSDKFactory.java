/*
 * Supplies the PlacesClient from a Context via AppModule.INSTANCE.providerPlaceSDK.
 * AppModule_ProvideRemoteFactory consumes it.
 */
package be.weltedex.di;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProviderPlaceSDKFactory implements Factory<PlacesClient> {
  private final Provider<Context> contextProvider;

  public AppModule_ProviderPlaceSDKFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlacesClient get() {
    // The Context is fetched anew and the module method is called again on each get().
    return providerPlaceSDK(contextProvider.get());
  }

  public static AppModule_ProviderPlaceSDKFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProviderPlaceSDKFactory(contextProvider);
  }

  public static PlacesClient providerPlaceSDK(Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providerPlaceSDK(context));
  }
}
