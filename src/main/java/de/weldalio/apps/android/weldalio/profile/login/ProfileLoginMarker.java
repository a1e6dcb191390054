/*
 * Empty abstract class with no members, so it cannot be instantiated directly.
 */
package de.weldalio.apps.android.weldalio.profile.login;

public abstract class ProfileLoginMarker {
}
