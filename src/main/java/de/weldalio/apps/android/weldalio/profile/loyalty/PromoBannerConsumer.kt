/*
 * Stores each received Bitmap as the presenter's promoteFriendBanner, then calls updateView so the
 * view redraws with the new banner.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import android.graphics.Bitmap
import io.reactivex.rxjava3.functions.Consumer

internal class PromoBannerConsumer(
    private val presenter: LoyaltyPresenter
) : Consumer<Bitmap> {
    override fun accept(banner: Bitmap) {
        presenter.promoteFriendBanner = banner
        presenter.updateView()
    }
}
