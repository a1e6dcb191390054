/*
 * Assigns a ProfileLogoutController's single customer-repository field from a provider;
 * injectMembers fetches the value on each call, and the static setter can assign it directly.
 */
package de.weldalio.apps.android.weldalio.profile.logout;

import dagger.MembersInjector;

import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import javax.inject.Provider;

public final class ProfileLogoutController_MembersInjector implements MembersInjector<ProfileLogoutController> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ProfileLogoutController_MembersInjector(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static MembersInjector<ProfileLogoutController> create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new ProfileLogoutController_MembersInjector(customerRepositoryProvider);
  }

  /**
   * Each call invokes get anew, so repeated injection replaces the field with whatever the
   * provider returns at that time.
   */
  @Override
  public void injectMembers(ProfileLogoutController instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Plain field write with no null check.
   */
  public static void injectCustomerRepository(ProfileLogoutController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
