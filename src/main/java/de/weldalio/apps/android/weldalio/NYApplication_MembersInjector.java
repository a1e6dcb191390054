package de.weldalio.apps.android.weldalio;

import androidx.work.Configuration;

import he.a_2;

/**
 * Fills NYApplication's fields by direct assignment, so those fields cannot be private.
 */
public final class NYApplication_MembersInjector implements a_2<NYApplication> {
  private final tg.a_2<ShortcutHandler> shortcutHandlerProvider;

  private final tg.a_2<Configuration> workManagerConfigurationProvider;

  public NYApplication_MembersInjector(tg.a_2<ShortcutHandler> shortcutHandlerProvider,
      tg.a_2<Configuration> workManagerConfigurationProvider) {
    this.shortcutHandlerProvider = shortcutHandlerProvider;
    this.workManagerConfigurationProvider = workManagerConfigurationProvider;
  }

  public static a_2<NYApplication> create(
      tg.a_2<ShortcutHandler> shortcutHandlerProvider,
      tg.a_2<Configuration> workManagerConfigurationProvider) {
    return new NYApplication_MembersInjector(shortcutHandlerProvider, workManagerConfigurationProvider);
  }

  @Override
  public void injectMembers(NYApplication instance) {
    // Each provider is queried once per call. The shortcut handler is set before the WorkManager
    // configuration.
    injectShortcutHandler(instance, shortcutHandlerProvider.get());
    injectWorkManagerConfiguration(instance, workManagerConfigurationProvider.get());
  }

  public static void injectShortcutHandler(NYApplication instance,
      ShortcutHandler shortcutHandler) {
    instance.shortcutHandler = shortcutHandler;
  }

  public static void injectWorkManagerConfiguration(NYApplication instance,
      Configuration workManagerConfiguration) {
    instance.workManagerConfiguration = workManagerConfiguration;
  }
}
