/*
 * Implemented by the component to inject members into an EditProfileController.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

public interface EditProfileController_GeneratedInjector {
    void injectEditProfileController(EditProfileController editProfileController);
}
