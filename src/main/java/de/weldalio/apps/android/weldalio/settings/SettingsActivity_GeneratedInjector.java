package de.weldalio.apps.android.weldalio.settings;

/**
 * inject() casts generatedComponent() to this type to inject SettingsActivity.
 */
public interface SettingsActivity_GeneratedInjector {
  /**
   * Method signature to be used for injecting members into {@code SettingsActivity}.
   */
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
