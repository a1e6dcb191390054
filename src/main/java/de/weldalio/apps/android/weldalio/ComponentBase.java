/*
 * Declares an empty abstract base type; subclasses inherit no state or behaviour.
 */
package de.weldalio.apps.android.weldalio;

public abstract class ComponentBase {
}
