/*
 * Fills the repository field of an OrderTypeBottomFragment that already exists. injectMembers asks
 * the stored provider for a Repository and passes it to the static injectRepository, which assigns
 * the field.
 */
package be.weltedex.feature.product.orderType;

import be.weltedex.data.source.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderTypeBottomFragment_MembersInjector implements MembersInjector<OrderTypeBottomFragment> {
  private final Provider<Repository> repositoryProvider;

  public OrderTypeBottomFragment_MembersInjector(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OrderTypeBottomFragment> create(
      Provider<Repository> repositoryProvider) {
    return new OrderTypeBottomFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(OrderTypeBottomFragment instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(OrderTypeBottomFragment instance, Repository repository) {
    // Plain field assignment, so the field cannot be private, and whatever value is passed, null
    // included, is stored as is; the field stays unset until this runs.
    instance.repository = repository;
  }
}
