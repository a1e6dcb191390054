/*
 * Fills a LoyaltyConfirmationController's customer, loyalty and config repository fields from
 * providers kept at construction. injectMembers pulls one fresh value from each provider and
 * passes it to a static setter that assigns the field directly. The setters can also be used on
 * their own to set a single field, and none of them checks for null.
 */
package de.weldalio.apps.android.weldalio.profile.confirm;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyConfirmationController_MembersInjector implements MembersInjector<LoyaltyConfirmationController> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public LoyaltyConfirmationController_MembersInjector(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Returns the injector under its interface type; no provider is invoked until injectMembers is
   * called.
   */
  public static MembersInjector<LoyaltyConfirmationController> create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new LoyaltyConfirmationController_MembersInjector(customerRepositoryProvider, loyaltyRepositoryProvider, configRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyConfirmationController instance) {
    // Order is customer, then loyalty, then config: if the loyalty provider throws,
    // customerRepository is already set while configRepository keeps its previous value.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectLoyaltyRepository(instance, loyaltyRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * Static so a single field can be assigned without an injector instance; a null argument is
   * written as is.
   */
  public static void injectCustomerRepository(LoyaltyConfirmationController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectLoyaltyRepository(LoyaltyConfirmationController instance,
      LoyaltyRepository loyaltyRepository) {
    instance.loyaltyRepository = loyaltyRepository;
  }

  public static void injectConfigRepository(LoyaltyConfirmationController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
