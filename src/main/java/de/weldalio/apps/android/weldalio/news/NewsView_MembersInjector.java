/*
 * Sets a NewsView's configRepository and preferencesRepository from two stored Providers, asking
 * each once per injectMembers call. Each static helper assigns one field directly, so it can also
 * be used alone with a value already in hand.
 */
package de.weldalio.apps.android.weldalio.news;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsView_MembersInjector implements MembersInjector<NewsView> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public NewsView_MembersInjector(Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<NewsView> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new NewsView_MembersInjector(configRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * configRepository is set first; if preferencesRepositoryProvider.get() throws, the view keeps
   * the new configRepository but its old preferencesRepository.
   */
  @Override
  public void injectMembers(NewsView instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  public static void injectConfigRepository(NewsView instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectPreferencesRepository(NewsView instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
