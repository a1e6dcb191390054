/*
 * Supplies a PreferencesRepository that PreferencesModule builds from a Context; the Context is
 * fetched from its provider on each get() and is not stored.
 */
package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvidePreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_ProvidePreferencesRepositoryFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Does nothing beyond calling the constructor with the same two arguments.
   */
  public static PreferencesModule_ProvidePreferencesRepositoryFactory create(
      PreferencesModule module, Provider<Context> contextProvider) {
    return new PreferencesModule_ProvidePreferencesRepositoryFactory(module, contextProvider);
  }

  public static PreferencesRepository providePreferencesRepository(PreferencesModule instance,
      Context context) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesRepository(context));
  }

  @Override
  public PreferencesRepository get() {
    // The database and loyalty factories in this package also take a PreferencesRepository
    // provider.
    return providePreferencesRepository(module, contextProvider.get());
  }
}
