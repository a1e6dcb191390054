/*
 * Fills a ProfileLoginController's dependency fields from nine providers. injectMembers passes the
 * connection monitor to the ConnectionActivity injector and the config, preferences and
 * update-manager values to the UpdateActivity injector, then sets the remaining five fields
 * through this class's own static setters. The constructor and create only store providers, and
 * values are fetched when injectMembers runs. The static setters can also be called alone to
 * assign a single field.
 */
package de.weldalio.apps.android.weldalio.profile.login;

import dagger.MembersInjector;

import de.weldalio.apps.android.weldalio.ConnectionActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.UpdateActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class ProfileLoginController_MembersInjector implements MembersInjector<ProfileLoginController> {
  /**
   * Providers rather than values are kept, and every injectMembers call invokes get on each one,
   * so whether two controllers share an instance depends on each provider's binding.
   */
  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Type AppUpdateManager is passed on unchanged to UpdateActivity_MembersInjector.injectUpdateManager.
   */
  private final Provider<AppUpdateManager> updateManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Keeps the providers without calling any of them, so constructing the injector never builds a
   * dependency; a null provider is only noticed when injectMembers calls get on it.
   */
  public ProfileLoginController_MembersInjector(
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppUpdateManager> updateManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<Retrofit> retrofitProvider) {
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Same as the constructor, returned as the MembersInjector interface so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<ProfileLoginController> create(
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppUpdateManager> updateManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileLoginController_MembersInjector(connectionMonitorProvider, configRepositoryProvider, preferencesRepositoryProvider, updateManagerProvider, customerRepositoryProvider, analyticsRepositoryProvider, countryRepositoryProvider, loyaltyRepositoryProvider, retrofitProvider);
  }

  /**
   * Runs the nine assignments in sequence; if one provider's get throws, fields assigned earlier
   * stay set and later ones remain unassigned. Calling it again on the same instance overwrites
   * every field with fresh provider results.
   */
  @Override
  public void injectMembers(ProfileLoginController instance) {
    // These four fields are assigned through the ConnectionActivity and UpdateActivity injectors'
    // static setters, which accept this controller as their instance argument.
    ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, connectionMonitorProvider.get());
    UpdateActivity_MembersInjector.injectConfigRepository(instance, configRepositoryProvider.get());
    UpdateActivity_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    UpdateActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider.get());
    // The five fields from here on are set directly by this class's setters.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectLoyaltyRepository(instance, loyaltyRepositoryProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Each static setter here is a plain field write with no null check, so passing null leaves the
   * field null.
   */
  public static void injectAnalyticsRepository(ProfileLoginController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectCountryRepository(ProfileLoginController instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectCustomerRepository(ProfileLoginController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectLoyaltyRepository(ProfileLoginController instance,
      LoyaltyRepository loyaltyRepository) {
    instance.loyaltyRepository = loyaltyRepository;
  }

  /**
   * Replaces the controller's Retrofit reference; calling it after injectMembers overrides the
   * value the provider supplied.
   */
  public static void injectRetrofit(ProfileLoginController instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
