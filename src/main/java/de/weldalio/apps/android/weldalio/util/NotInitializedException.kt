/*
 * Exception whose message is set at construction; it defaults to null.
 */
package de.weldalio.apps.android.weldalio.util

class NotInitializedException(override val message: String? = null) : Exception()
