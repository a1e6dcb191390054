/*
 * Implemented by the component to inject members into a ChangeAvatarController activity.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

public interface ChangeAvatarController_GeneratedInjector {
    void injectChangeAvatarController(ChangeAvatarController changeAvatarController);
}
