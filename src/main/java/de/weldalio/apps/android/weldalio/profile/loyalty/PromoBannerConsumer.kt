package de.weldalio.apps.android.weldalio.profile.loyalty

import android.graphics.Bitmap
import uf.d_2

internal class PromoBannerConsumer(
    private val presenter: LoyaltyPresenter
) : d_2<Bitmap> {
    override fun accept(banner: Bitmap) {
        // The banner is stored before updateView so the refresh can read it.
        presenter.promoteFriendBanner = banner
        presenter.updateView()
    }
}
