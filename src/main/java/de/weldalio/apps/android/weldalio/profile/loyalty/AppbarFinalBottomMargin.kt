/*
 * Supplies a fixed 8 dp margin, converted to pixels through the view's context and returned as a
 * float.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.dpToPixel

internal class AppbarFinalBottomMargin(private val view: LoyaltyView) : Function0<Float> {

    override fun invoke(): Float {
        return 8.dpToPixel(view.requireContext()).toFloat()
    }

}
