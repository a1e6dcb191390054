/*
 * A Dagger members injector that writes three repository dependencies straight into fields of a
 * WebViewActivity. injectMembers takes one value from each provider in a fixed order (customer,
 * analytics, then config) and hands each to its static setter. The static setters can also be
 * called alone with an instance and a value. The providers are held raw, without a type parameter,
 * so each value is cast to its repository type only when it is injected.
 */
package de.weldalio.apps.android.weldalio.ui.webView;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's injected fields. Each injectMembers call asks every provider again.
 */
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  /**
   * Raw provider, so nothing checks its value's type until injectMembers casts it to
   * CustomerRepository.
   */
  private final Provider customerRepositoryProvider;

  private final Provider analyticsRepositoryProvider;

  private final Provider configRepositoryProvider;

  public WebViewActivity_MembersInjector(
      Provider customerRepositoryProvider,
      Provider analyticsRepositoryProvider,
      Provider configRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider customerRepositoryProvider,
      Provider analyticsRepositoryProvider,
      Provider configRepositoryProvider) {
    return new WebViewActivity_MembersInjector(customerRepositoryProvider, analyticsRepositoryProvider, configRepositoryProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // If a provider yields the wrong type, the cast throws ClassCastException and the fields after
    // it stay unset.
    injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
    injectConfigRepository(instance, (ConfigRepository) configRepositoryProvider.get());
  }

  public static void injectCustomerRepository(WebViewActivity instance, CustomerRepository customerRepository) {
    // A direct field write, so the activity's field must be visible from this package; a null from
    // the provider is stored as it is.
    instance.customerRepository = customerRepository;
  }

  public static void injectAnalyticsRepository(WebViewActivity instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectConfigRepository(WebViewActivity instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
