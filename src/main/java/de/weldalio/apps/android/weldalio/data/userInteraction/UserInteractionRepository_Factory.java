/*
 * Creates UserInteractionRepository objects for Dagger from a ConfigRepository and a
 * PreferencesRepository. The factory keeps only providers and resolves them in get() on each call,
 * not in the constructor, so the providers' own scoping decides whether the two repositories are
 * shared. newInstance then builds a new repository every time. It can also be called directly with
 * ready objects, bypassing the providers.
 */
package de.weldalio.apps.android.weldalio.data.userInteraction;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInteractionRepository_Factory implements Factory<UserInteractionRepository> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public UserInteractionRepository_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public UserInteractionRepository get() {
    // Config is requested before preferences, matching the constructor's parameter order.
    return newInstance(configRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static UserInteractionRepository_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new UserInteractionRepository_Factory(configRepositoryProvider, preferencesRepositoryProvider);
  }

  public static UserInteractionRepository newInstance(ConfigRepository configRepository,
      PreferencesRepository preferencesRepository) {
    return new UserInteractionRepository(configRepository, preferencesRepository);
  }
}
