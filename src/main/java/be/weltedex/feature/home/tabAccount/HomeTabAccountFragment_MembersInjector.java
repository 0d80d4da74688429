/*
 * Fills the repository field of a HomeTabAccountFragment after the fragment exists. The
 * injectMembers method takes a Repository from the stored provider and writes it through
 * injectRepository.
 */
package be.weltedex.feature.home.tabAccount;

import be.weltedex.data.source.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTabAccountFragment_MembersInjector implements MembersInjector<HomeTabAccountFragment> {
  private final Provider<Repository> repositoryProvider;

  public HomeTabAccountFragment_MembersInjector(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HomeTabAccountFragment> create(
      Provider<Repository> repositoryProvider) {
    return new HomeTabAccountFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(HomeTabAccountFragment instance) {
    // Each call takes a Repository from the provider and reassigns the field.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's repository field cannot be private.
   */
  public static void injectRepository(HomeTabAccountFragment instance, Repository repository) {
    instance.repository = repository;
  }
}
