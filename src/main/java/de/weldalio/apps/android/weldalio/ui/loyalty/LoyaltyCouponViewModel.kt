/*
 * Builds the display model for one loyalty coupon in the loyalty status list. It turns a
 * LoyaltyCoupon, the preferred languages and the app resources into ready-to-bind texts, button
 * state, style and colors. The create factory resolves the localized texts and passes the validity
 * text, button label and button colors to private helpers. Those helpers read the same coupon
 * flags (active, partner promotion, redeemable), so the label, style and color always agree.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyStatusViewModel
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyStatusViewType
import kotlin.Function1
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

data class LoyaltyCouponViewModel(
    val title : String,
    val subTitle : String,
    val text : String,
    val validDate : String?,
    val buttonText : String,
    val buttonEnabled : Boolean,
    @StyleRes val buttonTextStyle : Int,
    val buttonBackground : ColorStateList,
    val teaserImage : String?,
    val contentImage : String?,
    val coupon : LoyaltyCoupon,
    val itemClickAction : Function1<LoyaltyCoupon, Unit>?,
    val buttonClickAction : Function1<LoyaltyCoupon, Unit>?,
    val showLegalText : Boolean
) : LoyaltyStatusViewModel {
    override val itemViewType = LoyaltyStatusViewType.COUPON

    /**
     * The coupon id serves as the stable list item id, so two models for the same coupon count as
     * the same row.
     */
    override val itemId : String
        get() = coupon.id

    companion object {
        /**
         * Returns null when the coupon has no title for any of the given languages, so callers
         * must skip such coupons.
         */
        fun create(
            coupon : LoyaltyCoupon,
            context : Context,
            languages : List<String>,
            itemClickAction : Function1<LoyaltyCoupon, Unit>? = null,
            buttonClickAction : Function1<LoyaltyCoupon, Unit>? = null
        ) = coupon.getTitle(languages)?.let {
            // A missing subtitle or body becomes an empty string. Only the title decides whether a
            // model is built.
            val subtitle = coupon.getSubtitle(languages) ?: ""
            val body = coupon.getBody(languages) ?: ""
            val teaserImage = coupon.getTeaserImage()
            val contentImage = coupon.getContentImage()
            // The button is enabled when the coupon is redeemable, is a partner promotion with a
            // URL, or is active. The content image falls back to the teaser image, and the legal
            // text is hidden for partner promotions.
            LoyaltyCouponViewModel(
                it,
                subtitle,
                body,
                getValidDateText(context, coupon.validFrom, coupon.validTo, coupon.isAllDay, coupon.isUnlimited),
                getButtonText(context, coupon),
                coupon.isRedeemable() || coupon.isPartnerPromotion && coupon.partnerPromotionUrl != null || coupon.active,
                if (coupon.active) R.style.NY_Widget_Button_Loyalty_Black else R.style.NY_Widget_Button_Loyalty,
                getButtonColorList(context, coupon),
                teaserImage,
                contentImage ?: teaserImage,
                coupon,
                itemClickAction,
                buttonClickAction,
                !coupon.isPartnerPromotion
            )
        }

        /**
         * Throws NotFoundException instead of returning a null color list.
         */
        private fun getButtonColorList(context : Context, coupon : LoyaltyCoupon) = ResourcesCompat.getColorStateList(
            context.resources,
            if (coupon.active) R.color.ny_button_background_black else R.color.ny_button_background_red,
            null
        ) ?: throw Resources.NotFoundException()

        private fun getButtonText(context : Context, coupon : LoyaltyCoupon) = context.getString(
            if (coupon.isPartnerPromotion) {
                // For partner promotions, only whether a promotion URL exists decides the label.
                if (coupon.partnerPromotionUrl != null) R.string.loyalty_campaign_button_activated_coop else R.string.loyalty_campaign_button_deactivated_coop
            } else {
                // The locked label wins over the active state, so a non-redeemable active coupon
                // still reads as locked.
                if (!coupon.isRedeemable()) R.string.loyalty_campaign_button_locked else if (!coupon.active) R.string.loyalty_campaign_button_deactivated else R.string.loyalty_campaign_button_activated
            }
        )

        /**
         * A start date in the future shows the coming-soon text even for unlimited coupons.
         * Unlimited coupons, and coupons with no end date, show no validity text.
         */
        private fun getValidDateText(context : Context, validFrom : Date?, validTo : Date?, isAllDay : Boolean, isUnlimited : Boolean) = if (validFrom?.after(Date()) == true) {
            context.getString(R.string.loyalty_coupon_campaign_coming_soon)
        } else if (isUnlimited) {
            null
        } else {
            validTo?.let {
                val dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM)
                val timeInstance = DateFormat.getTimeInstance(DateFormat.SHORT)
                // Both formatters use UTC, so the end time shows in UTC and not in the device's
                // zone.
                dateInstance.timeZone = TimeZone.getTimeZone("UTC")
                timeInstance.timeZone = TimeZone.getTimeZone("UTC")
                // The date and time are joined with " - " and inserted into the localized
                // template.
                String.format(context.getString(R.string.loyalty_campaign_valid_time_to_with_time), dateInstance.format(it) + " - " + timeInstance.format(it))
            }
        }
    }
}
