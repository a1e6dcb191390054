/*
 * A function object that does nothing, for places that require a callback.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory

internal object RegisterUserThirdNoop : () -> Unit {
    override fun invoke() {}
}
