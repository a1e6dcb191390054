/*
 * Builds a CustomerRepository through CustomerModule.provideCustomerRepository from eight
 * dependencies: a Context, Moshi, a CoroutineScope, a ConnectionMonitor, a PreferencesRepository,
 * a CustomerService, a Retrofit and DeviceData. The constructor and create only store the eight
 * providers. get() resolves them all in that order, and the static helper hands them to the
 * module, throwing NullPointerException if the module returns null. This factory holds no
 * repository, so each get() calls every provider once and reaches the module again.
 */
package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.data.user.remote.CustomerService;
import de.weldalio.apps.android.weldalio.data.user.remote.DeviceData;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

public final class CustomerModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final CustomerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<CustomerService> customerServiceProvider;

  /**
   * Which Retrofit instance this yields depends on how the component wires this provider, not on
   * this class. The module receives it alongside a separately provided CustomerService.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DeviceData> deviceDataProvider;

  public CustomerModule_ProvideCustomerRepositoryFactory(CustomerModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CustomerService> customerServiceProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeviceData> deviceDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.retrofitProvider = retrofitProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public CustomerRepository get() {
    // Providers are called left to right in the listed order. If any of them throws, the later
    // providers are skipped and the module is not called, so a failing DeviceData provider is
    // reached only after the other seven have already produced values.
    return provideCustomerRepository(module, contextProvider.get(), moshiProvider.get(), coroutineScopeProvider.get(), connectionMonitorProvider.get(), preferencesRepositoryProvider.get(), customerServiceProvider.get(), retrofitProvider.get(), deviceDataProvider.get());
  }

  /**
   * Takes its parameters in the same order as the constructor and calls no provider, so
   * dependencies are built only when get() runs.
   */
  public static CustomerModule_ProvideCustomerRepositoryFactory create(CustomerModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CustomerService> customerServiceProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeviceData> deviceDataProvider) {
    return new CustomerModule_ProvideCustomerRepositoryFactory(module, contextProvider, moshiProvider, coroutineScopeProvider, connectionMonitorProvider, preferencesRepositoryProvider, customerServiceProvider, retrofitProvider, deviceDataProvider);
  }

  public static CustomerRepository provideCustomerRepository(CustomerModule module,
      Context context, Moshi moshi, CoroutineScope coroutineScope,
      ConnectionMonitor connectionMonitor, PreferencesRepository preferencesRepository,
      CustomerService customerService, Retrofit retrofit, DeviceData deviceData) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing CustomerRepository fails at injection time.
    return Preconditions.checkNotNullFromProvides(module.provideCustomerRepository(context, moshi, coroutineScope, connectionMonitor, preferencesRepository, customerService, retrofit, deviceData));
  }
}
