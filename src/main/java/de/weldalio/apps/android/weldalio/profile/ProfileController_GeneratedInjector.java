/*
 * Declares the hook a component implements to fill a ProfileController's fields.
 */
package de.weldalio.apps.android.weldalio.profile;

public interface ProfileController_GeneratedInjector {
  void injectProfileController(ProfileController profileController);
}
