/*
 * Sets NYApplication's shortcutHandler and workManagerConfiguration fields from two providers.
 * injectMembers pulls one value from each provider and writes the fields in that order, while the
 * static setters let a caller write a single field with a value it already holds.
 */
package de.weldalio.apps.android.weldalio;

import androidx.work.Configuration;

import dagger.MembersInjector;

public final class NYApplication_MembersInjector implements MembersInjector<NYApplication> {
  private final javax.inject.Provider<ShortcutHandler> shortcutHandlerProvider;

  private final javax.inject.Provider<Configuration> workManagerConfigurationProvider;

  public NYApplication_MembersInjector(javax.inject.Provider<ShortcutHandler> shortcutHandlerProvider,
      javax.inject.Provider<Configuration> workManagerConfigurationProvider) {
    this.shortcutHandlerProvider = shortcutHandlerProvider;
    this.workManagerConfigurationProvider = workManagerConfigurationProvider;
  }

  public static MembersInjector<NYApplication> create(
      javax.inject.Provider<ShortcutHandler> shortcutHandlerProvider,
      javax.inject.Provider<Configuration> workManagerConfigurationProvider) {
    return new NYApplication_MembersInjector(shortcutHandlerProvider, workManagerConfigurationProvider);
  }

  /**
   * If the first provider's get() throws, no field is written; if the second throws,
   * shortcutHandler is already set.
   */
  @Override
  public void injectMembers(NYApplication instance) {
    injectShortcutHandler(instance, shortcutHandlerProvider.get());
    injectWorkManagerConfiguration(instance, workManagerConfigurationProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private in NYApplication; no null check is
   * made.
   */
  public static void injectShortcutHandler(NYApplication instance,
      ShortcutHandler shortcutHandler) {
    instance.shortcutHandler = shortcutHandler;
  }

  public static void injectWorkManagerConfiguration(NYApplication instance,
      Configuration workManagerConfiguration) {
    instance.workManagerConfiguration = workManagerConfiguration;
  }
}
