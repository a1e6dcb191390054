/*
 * Builds ShortcutHandler instances from a config repository and a translation repository held
 * behind providers; get() resolves both and delegates to newInstance.
 */
package de.weldalio.apps.android.weldalio;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import javax.inject.Provider;

public final class ShortcutHandler_Factory implements dagger.internal.Factory<ShortcutHandler> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  public ShortcutHandler_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  /**
   * Nothing is cached: each call fetches both dependencies again and constructs a new
   * ShortcutHandler.
   */
  @Override
  public ShortcutHandler get() {
    return newInstance(configRepositoryProvider.get(), translationRepositoryProvider.get());
  }

  /**
   * Static creator used in place of the constructor; it only wraps the two providers.
   */
  public static ShortcutHandler_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    return new ShortcutHandler_Factory(configRepositoryProvider, translationRepositoryProvider);
  }

  /**
   * Passes the arguments in constructor order, config first and translation second, and needs no
   * providers.
   */
  public static ShortcutHandler newInstance(ConfigRepository configRepository,
      TranslationRepository translationRepository) {
    return new ShortcutHandler(configRepository, translationRepository);
  }
}
