/*
 * Supplies a CustomerService by giving ServiceModule.provideCustomerService a Retrofit instance
 * resolved on each get().
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.user.remote.CustomerService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideCustomerServiceFactory implements Factory<CustomerService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCustomerServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Passes both arguments unchanged to the constructor.
   */
  public static ServiceModule_ProvideCustomerServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCustomerServiceFactory(module, retrofitProvider);
  }

  public static CustomerService provideCustomerService(ServiceModule instance, Retrofit retrofit) {
    // Throws a NullPointerException when the module yields null, so injection sites never see a
    // null service.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerService(retrofit));
  }

  @Override
  public CustomerService get() {
    // The provider is queried on every call. This class holds no service, so any reuse depends on
    // what the providers and module return.
    return provideCustomerService(module, retrofitProvider.get());
  }
}
