package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import injection.Factory;
import injection.NullChecks;

import provider.Provider;

/**
 * Supplies PreferencesRepository from PreferencesModule, given only a Context. No instance is
 * kept, so each get() asks the module again, and sharing one repository depends on scoping applied
 * elsewhere.
 */
public final class PreferencesModule_ProvidePreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_ProvidePreferencesRepositoryFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesModule_ProvidePreferencesRepositoryFactory create(
      PreferencesModule module, Provider<Context> contextProvider) {
    return new PreferencesModule_ProvidePreferencesRepositoryFactory(module, contextProvider);
  }

  public static PreferencesRepository providePreferencesRepository(PreferencesModule instance,
      Context context) {
    return NullChecks.checkNotNull(instance.providePreferencesRepository(context));
  }

  @Override
  public PreferencesRepository get() {
    return providePreferencesRepository(module, contextProvider.get());
  }
}
