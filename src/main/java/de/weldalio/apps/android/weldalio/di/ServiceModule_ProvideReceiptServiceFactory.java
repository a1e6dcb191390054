/*
 * Supplies a ReceiptService to Dagger. get asks the provider for a Retrofit and passes it with the
 * module to the static provideReceiptService, which throws on a null result.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.loyalty.remote.ReceiptService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * ReceiptService comes from ServiceModule.provideReceiptService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideReceiptServiceFactory implements Factory<ReceiptService> {
  private final ServiceModule module;

  /**
   * Read only in get, so the Retrofit lookup waits until a ReceiptService is actually asked for.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideReceiptServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideReceiptServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideReceiptServiceFactory(module, retrofitProvider);
  }

  public static ReceiptService provideReceiptService(ServiceModule instance, Retrofit retrofit) {
    // A null return from the module is reported as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiptService(retrofit));
  }

  @Override
  public ReceiptService get() {
    // The result is not stored, so every call builds through the module again.
    return provideReceiptService(module, retrofitProvider.get());
  }
}
