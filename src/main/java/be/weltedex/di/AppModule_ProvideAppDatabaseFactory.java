/*
 * Supplies the AppRoomDatabase by passing a Context to AppModule.INSTANCE.provideAppDatabase. The
 * database it returns is one of the inputs of AppModule_ProvideLocalFactory.
 */
package be.weltedex.di;

import android.content.Context;

import be.weltedex.data.source.local.AppRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDatabaseFactory implements Factory<AppRoomDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRoomDatabase get() {
    // The Context is requested at each get(). Nothing is held here, so every call reaches the
    // module method again.
    return provideAppDatabase(contextProvider.get());
  }

  public static AppModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDatabaseFactory(contextProvider);
  }

  public static AppRoomDatabase provideAppDatabase(Context context) {
    // A null result from the module method becomes a NullPointerException here instead of a null
    // database.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppDatabase(context));
  }
}
