/*
 * Supplies a CoachMarkService by passing a Retrofit instance to
 * ServiceModule.provideCoachMarkService. The Retrofit provider is read on each get() and not
 * stored.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideCoachMarkServiceFactory implements Factory<CoachMarkService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCoachMarkServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Only forwards its two arguments to the constructor.
   */
  public static ServiceModule_ProvideCoachMarkServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCoachMarkServiceFactory(module, retrofitProvider);
  }

  public static CoachMarkService provideCoachMarkService(ServiceModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoachMarkService(retrofit));
  }

  @Override
  public CoachMarkService get() {
    // Each call asks for Retrofit again and re-invokes the module; no service instance is cached
    // in this class.
    return provideCoachMarkService(module, retrofitProvider.get());
  }
}
