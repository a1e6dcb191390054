package de.weldalio.apps.android.weldalio.settings;

/**
 * inject() casts generatedComponent() to this type to inject SettingsFragment.
 */
public interface SettingsFragment_GeneratedInjector {
  /**
   * Method signature to be used for injecting members into {@code SettingsFragment}.
   */
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
