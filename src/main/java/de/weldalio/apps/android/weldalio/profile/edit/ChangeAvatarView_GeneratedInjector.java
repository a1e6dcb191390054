/*
 * Implemented by the component to inject members into a ChangeAvatarView.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

public interface ChangeAvatarView_GeneratedInjector {
    void injectChangeAvatarView(ChangeAvatarView changeAvatarView);
}
