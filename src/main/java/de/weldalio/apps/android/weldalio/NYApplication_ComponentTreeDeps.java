/*
 * Empty final class with no members or behaviour.
 */
package de.weldalio.apps.android.weldalio;

public final class NYApplication_ComponentTreeDeps {
}
