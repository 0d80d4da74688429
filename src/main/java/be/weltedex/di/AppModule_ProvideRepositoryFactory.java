/*
 * Combines the Remote and Local data sources into one Repository via
 * AppModule.INSTANCE.provideRepository. The result is what AppModule_ProvideCartManagerFactory
 * depends on.
 */
package be.weltedex.di;

import be.weltedex.data.source.repository.Local;
import be.weltedex.data.source.repository.Remote;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final Provider<Remote> remoteProvider;

  private final Provider<Local> localProvider;

  public AppModule_ProvideRepositoryFactory(Provider<Remote> remoteProvider,
      Provider<Local> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public Repository get() {
    // Remote is requested before Local, so the network chain is built first. If it throws, Local
    // and its database are never requested.
    return provideRepository(remoteProvider.get(), localProvider.get());
  }

  public static AppModule_ProvideRepositoryFactory create(Provider<Remote> remoteProvider,
      Provider<Local> localProvider) {
    return new AppModule_ProvideRepositoryFactory(remoteProvider, localProvider);
  }

  public static Repository provideRepository(Remote remote, Local local) {
    // A null Repository from the module method raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepository(remote, local));
  }
}
