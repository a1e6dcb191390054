/*
 * Wraps navigateToProfileEditor on the given view as a no-argument function, and carries
 * reflection metadata that names the method.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import kotlin.jvm.internal.FunctionReference

internal class NavigateToProfileEditorReference(private val view: LoyaltyContract.View) : FunctionReference(0, view,
        LoyaltyContract.View::class.java, "navigateToProfileEditor", "navigateToProfileEditor()V", 0), () -> Unit {
    override fun invoke() {
        view.navigateToProfileEditor()
    }
}
