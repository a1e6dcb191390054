/*
 * Injects the analytics and customer repositories into a FavouriteStoreController. Each
 * injectMembers call takes one value from each provider and writes it straight to the matching
 * field.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouriteStoreController_MembersInjector implements MembersInjector<FavouriteStoreController> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public FavouriteStoreController_MembersInjector(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  /**
   * Takes the same two providers in the same order as the constructor.
   */
  public static MembersInjector<FavouriteStoreController> create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new FavouriteStoreController_MembersInjector(analyticsRepositoryProvider, customerRepositoryProvider);
  }

  @Override
  public void injectMembers(FavouriteStoreController instance) {
    // Analytics is set before customer, so if the customer provider throws, the analytics field
    // stays set.
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectAnalyticsRepository(FavouriteStoreController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * Public and static, so code that holds an instance can set this one field without running the
   * rest of the injection.
   */
  public static void injectCustomerRepository(FavouriteStoreController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
