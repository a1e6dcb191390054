/*
 * Assigns a LoyaltyView's config and preferences repository fields from two providers. The
 * constructor and create only keep the providers; injectMembers calls each provider's get and
 * routes the value through the matching static setter, which can also be called alone.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty;

import dagger.MembersInjector;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import javax.inject.Provider;

public final class LoyaltyView_MembersInjector implements MembersInjector<LoyaltyView> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public LoyaltyView_MembersInjector(Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<LoyaltyView> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new LoyaltyView_MembersInjector(configRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * Config is assigned before preferences: if the config provider throws, neither field is set,
   * and if the preferences provider throws, only config is set.
   */
  @Override
  public void injectMembers(LoyaltyView instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  /**
   * Both setters are plain field writes with no null check.
   */
  public static void injectConfigRepository(LoyaltyView instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectPreferencesRepository(LoyaltyView instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
