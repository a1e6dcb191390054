/*
 * Sets four fields of a LoyaltyAddReceiptController: customer, loyalty and analytics repositories
 * and a Moshi instance. Each value comes from its own Provider when injectMembers runs, not when
 * the injector is built. The static inject methods write a single field each, so they can also be
 * called directly with a ready value.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.scan;

import com.squareup.moshi.Moshi;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LoyaltyAddReceiptController_MembersInjector implements MembersInjector<LoyaltyAddReceiptController> {
    // The four providers are stored as given; one is read only when injectMembers calls its get.
    private final Provider<CustomerRepository> customerRepositoryProvider;

    private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

    private final Provider<Moshi> moshiProvider;

    public LoyaltyAddReceiptController_MembersInjector(
            Provider<CustomerRepository> customerRepositoryProvider,
            Provider<LoyaltyRepository> loyaltyRepositoryProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<Moshi> moshiProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.moshiProvider = moshiProvider;
    }

    // Factory equal to the constructor; it returns the MembersInjector interface type, not this
    // class.
    public static MembersInjector<LoyaltyAddReceiptController> create(
            Provider<CustomerRepository> customerRepositoryProvider,
            Provider<LoyaltyRepository> loyaltyRepositoryProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<Moshi> moshiProvider) {
        return new LoyaltyAddReceiptController_MembersInjector(customerRepositoryProvider, loyaltyRepositoryProvider, analyticsRepositoryProvider, moshiProvider);
    }

    @Override
    public void injectMembers(LoyaltyAddReceiptController instance) {
        // Each provider's get is called once per injectMembers call, in the order customer,
        // loyalty, analytics, Moshi. Whether the same object comes back each time depends on the
        // binding behind the provider.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
        injectLoyaltyRepository(instance, loyaltyRepositoryProvider.get());
        injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
        injectMoshi(instance, moshiProvider.get());
    }

    public static void injectCustomerRepository(LoyaltyAddReceiptController instance,
            CustomerRepository customerRepository) {
        // Plain field write with no null check, so a later call replaces the earlier value.
        instance.customerRepository = customerRepository;
    }

    public static void injectLoyaltyRepository(LoyaltyAddReceiptController instance,
            LoyaltyRepository loyaltyRepository) {
        instance.loyaltyRepository = loyaltyRepository;
    }

    public static void injectAnalyticsRepository(LoyaltyAddReceiptController instance,
            AnalyticsRepository analyticsRepository) {
        instance.analyticsRepository = analyticsRepository;
    }

    public static void injectMoshi(LoyaltyAddReceiptController instance, Moshi moshi) {
        // The controller's moshi field must be visible from this package, as it is written
        // directly.
        instance.moshi = moshi;
    }
}
