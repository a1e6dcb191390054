package de.weldalio.apps.android.weldalio.profile.loyalty

import android.graphics.Bitmap
import ih.LikeRequestCallback

data class ShareReferralViewModel(
  override val itemId: String,
  val image: Bitmap,
  val clickAction: LikeRequestCallback
) : LoyaltyStatusViewModel {
  /**
   * This is fixed for the class, so every instance uses the share-referral view type.
   */
  override val itemViewType: LoyaltyStatusViewType = LoyaltyStatusViewType.SHARE_REFERRAL
}
