/*
 * Declares the hook a component implements to fill a CreateProfileController's fields.
 */
package de.weldalio.apps.android.weldalio.profile.create;

public interface CreateProfileController_GeneratedInjector {
  void injectCreateProfileController(CreateProfileController createProfileController);
}
