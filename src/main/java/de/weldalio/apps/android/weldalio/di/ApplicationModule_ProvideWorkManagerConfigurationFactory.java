package de.weldalio.apps.android.weldalio.di;

import androidx.work.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import e2.a_2;

import javax.inject.Provider;

/**
 * Supplies the WorkManager Configuration, passing the provided a_2 as workerFactory. That a_2 is
 * requested on every get().
 */
public final class ApplicationModule_ProvideWorkManagerConfigurationFactory implements Factory<Configuration> {
  private final ApplicationModule module;

  private final Provider<a_2> workerFactoryProvider;

  public ApplicationModule_ProvideWorkManagerConfigurationFactory(ApplicationModule module,
      Provider<a_2> workerFactoryProvider) {
    this.module = module;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public Configuration get() {
    return provideWorkManagerConfiguration(module, workerFactoryProvider.get());
  }

  public static ApplicationModule_ProvideWorkManagerConfigurationFactory create(
      ApplicationModule module, Provider<a_2> workerFactoryProvider) {
    return new ApplicationModule_ProvideWorkManagerConfigurationFactory(module, workerFactoryProvider);
  }

  public static Configuration provideWorkManagerConfiguration(ApplicationModule module,
      a_2 workerFactory) {
    // A null Configuration from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideWorkManagerConfiguration(workerFactory));
  }
}
