/*
 * Referral-sharing list item that carries a bitmap and a click callback, and always reports the
 * SHARE_REFERRAL view type.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import android.graphics.Bitmap

data class ShareReferralViewModel(
  override val itemId: String,
  val image: Bitmap,
  val clickAction: Function0<Unit>
) : LoyaltyStatusViewModel {
  override val itemViewType: LoyaltyStatusViewType = LoyaltyStatusViewType.SHARE_REFERRAL
}
