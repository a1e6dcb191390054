/*
 * Supplies a TranslationService to Dagger. get obtains a Retrofit from the provider and passes it
 * together with the module to the static provideTranslationService, which throws when the module
 * yields null.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.remote.TranslationService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * TranslationService comes from ServiceModule.provideTranslationService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideTranslationServiceFactory implements Factory<TranslationService> {
  private final ServiceModule module;

  /**
   * Consulted on every get instead of in the constructor, so the Retrofit is looked up only when a
   * TranslationService is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideTranslationServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideTranslationServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideTranslationServiceFactory(module, retrofitProvider);
  }

  public static TranslationService provideTranslationService(ServiceModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException rather than a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideTranslationService(retrofit));
  }

  @Override
  public TranslationService get() {
    // No result is kept here, so each call runs through the module again.
    return provideTranslationService(module, retrofitProvider.get());
  }
}
