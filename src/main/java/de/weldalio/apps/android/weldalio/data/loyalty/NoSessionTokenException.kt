/*
 * Exception subclass that only passes its message to Exception.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

class NoSessionTokenException(message: String) : Exception(message)
