/*
 * Assembles the Local data source from a preferences DataStore, a Json converter and the
 * AppRoomDatabase via AppModule.INSTANCE.provideLocal. The database arrives through
 * AppModule_ProvideAppDatabaseFactory. The Local produced here is the second input of
 * AppModule_ProvideRepositoryFactory. Nothing is resolved in the constructor; all three
 * dependencies are requested when get() is called.
 */
package be.weltedex.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import be.weltedex.data.source.local.AppRoomDatabase;
import be.weltedex.data.source.repository.Local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class AppModule_ProvideLocalFactory implements Factory<Local> {
  /**
   * Typed to DataStore<Preferences>, the key-value form of androidx DataStore, so only a binding
   * of exactly that type can satisfy it.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<Json> jsonConverterProvider;

  private final Provider<AppRoomDatabase> databaseProvider;

  public AppModule_ProvideLocalFactory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<Json> jsonConverterProvider, Provider<AppRoomDatabase> databaseProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Local get() {
    // DataStore is requested first and the database last. An exception from an earlier provider
    // leaves the later ones untouched.
    return provideLocal(dataStoreProvider.get(), jsonConverterProvider.get(), databaseProvider.get());
  }

  public static AppModule_ProvideLocalFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Json> jsonConverterProvider,
      Provider<AppRoomDatabase> databaseProvider) {
    return new AppModule_ProvideLocalFactory(dataStoreProvider, jsonConverterProvider, databaseProvider);
  }

  public static Local provideLocal(DataStore<Preferences> dataStore, Json jsonConverter,
      AppRoomDatabase database) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocal(dataStore, jsonConverter, database));
  }
}
