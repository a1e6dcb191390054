/*
 * Wraps ApplicationModule.provideWorkManagerConfiguration so the Dagger graph can hand out a
 * WorkManager Configuration. The constructor and create keep the HiltWorkerFactory provider
 * unresolved. The static helper calls the module with the resolved worker factory and throws
 * NullPointerException if the module returns null, and no Configuration is cached between calls.
 */
package de.weldalio.apps.android.weldalio.di;

import androidx.work.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.hilt.work.HiltWorkerFactory;

import javax.inject.Provider;

/**
 * Supplies the WorkManager Configuration, passing the provided HiltWorkerFactory as workerFactory. That HiltWorkerFactory is
 * requested on every get().
 */
public final class ApplicationModule_ProvideWorkManagerConfigurationFactory implements Factory<Configuration> {
  private final ApplicationModule module;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public ApplicationModule_ProvideWorkManagerConfigurationFactory(ApplicationModule module,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.module = module;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public Configuration get() {
    return provideWorkManagerConfiguration(module, workerFactoryProvider.get());
  }

  /**
   * Same as the constructor: the HiltWorkerFactory is not resolved until get(), so wiring this
   * factory does not build the worker factory or its dependencies.
   */
  public static ApplicationModule_ProvideWorkManagerConfigurationFactory create(
      ApplicationModule module, Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new ApplicationModule_ProvideWorkManagerConfigurationFactory(module, workerFactoryProvider);
  }

  public static Configuration provideWorkManagerConfiguration(ApplicationModule module,
      HiltWorkerFactory workerFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideWorkManagerConfiguration(workerFactory));
  }
}
