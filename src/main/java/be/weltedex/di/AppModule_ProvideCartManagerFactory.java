/*
 * Builds the CartManager from a Context and the Repository via
 * AppModule.INSTANCE.provideCartManager. The Repository comes from
 * AppModule_ProvideRepositoryFactory, so obtaining a CartManager pulls in both the remote and the
 * local data chains.
 */
package be.weltedex.di;

import android.content.Context;

import be.weltedex.cart.CartManager;
import be.weltedex.data.source.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCartManagerFactory implements Factory<CartManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public AppModule_ProvideCartManagerFactory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CartManager get() {
    // Context is requested before Repository, following left-to-right argument evaluation.
    return provideCartManager(contextProvider.get(), repositoryProvider.get());
  }

  public static AppModule_ProvideCartManagerFactory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new AppModule_ProvideCartManagerFactory(contextProvider, repositoryProvider);
  }

  public static CartManager provideCartManager(Context context, Repository repository) {
    // A null module result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCartManager(context, repository));
  }
}
