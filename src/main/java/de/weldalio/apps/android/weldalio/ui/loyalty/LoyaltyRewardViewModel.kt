/*
 * Turns one loyalty reward and the user's loyalty details into ready-to-bind card state for a
 * loyalty status list. The companion's create is the entry point: it resolves localized texts,
 * then asks one private helper per field for styled button and cost text, hint strings, colors and
 * the validity line, reading every string, style and color from the given Context. Callers get
 * null instead of a card when the reward has no title for any of the given languages. The
 * resulting object reports the REWARD view type and the reward's id so the list can tell cards
 * apart.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyStatusViewModel
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyStatusViewType
import kotlin.Function1
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Immutable snapshot of everything a reward card shows; being a data class, equality also compares
 * the two click lambdas and the full reward, so a new lambda instance makes an otherwise equal
 * card unequal.
 */
data class LoyaltyRewardViewModel(
    val title: String,
    val subTitle: String,
    val text: String,
    val costHint: Spannable,
    val pointsHint: String,
    val validDate: String?,
    val buttonText: Spannable,
    val buttonEnabled: Boolean,
    @StyleRes val buttonTextStyle: Int,
    val buttonBackground: ColorStateList,
    val redeemableHint: String?,
    val redeemableHintVisible: Boolean,
    val teaserImage: String?,
    val contentImage: String?,
    val reward: LoyaltyReward,
    val itemClickAction: Function1<LoyaltyReward, Unit>?,
    val buttonClickAction: Function1<LoyaltyReward, Unit>?,
    val showLegalText: Boolean
    ): LoyaltyStatusViewModel {

    /**
     * Fixed for every instance so the list can choose the reward layout for this item.
     */
    override val itemViewType: LoyaltyStatusViewType
        get() = LoyaltyStatusViewType.REWARD

    /**
     * Taken from the wrapped reward, so two cards for the same reward share an id even if their
     * texts differ.
     */
    override val itemId: String
        get() = reward.id


    companion object {

        /**
         * Both click actions default to null, giving a card whose item and button have no action
         * attached.
         */
        fun create(
            reward: LoyaltyReward,
            userDetails: LoyaltyUserDetails,
            context: Context,
            languages: List<String>,
            itemClickAction: Function1<LoyaltyReward, Unit>? = null,
            buttonClickAction: Function1<LoyaltyReward, Unit>? = null,
        ): LoyaltyRewardViewModel? {
            // A missing title drops the whole card; subtitle and body fall back to empty strings
            // instead.
            val title = reward.getTitle(languages) ?: return null
            val subTitle = reward.getSubtitle(languages) ?: ""
            val text = reward.getBody(languages) ?: ""
            val redeemable = userDetails.canActivateReward(reward)
            val redeemableHintText = getRedeemableHintText(context, reward, userDetails, redeemable)
            val teaserImage = reward.getTeaserImage()
            val contentImage = reward.getContentImage()
            val costHint = getCostHint(context, reward)
            val pointsHint = getPointsHint(reward)
            val validDate = getValidDateText(context, reward.validFrom, reward.validTo, reward.isAllDay, reward.isUnlimited)
            val buttonText = getButtonText(context, reward)

            // Enabled in three cases: redeemable and activatable by this user, already active, or
            // a partner promotion that has a URL.
            val buttonEnabled = (reward.isRedeemable() && userDetails.canActivateReward(reward))
                    || reward.active
                    || (reward.isPartnerPromotion && reward.partnerPromotionUrl != null)

            // Active rewards use the black button style, paired with the black background chosen
            // in getButtonColorList.
            val buttonStyle = if (reward.active) R.style.NY_Widget_Button_Loyalty_Black else R.style.NY_Widget_Button_Loyalty
            val buttonBackground = getButtonColorList(context, reward)
            val redeemableHintVisible = !redeemableHintText.isNullOrEmpty()
            // The content image is preferred and the teaser image is the fallback for the
            // highlight slot.
            val highlightImageUrl = contentImage ?: teaserImage

            return LoyaltyRewardViewModel(
                title, subTitle, text, costHint, pointsHint, validDate, buttonText,
                buttonEnabled, buttonStyle, buttonBackground, redeemableHintText, redeemableHintVisible, teaserImage,
                highlightImageUrl, reward, itemClickAction, buttonClickAction,
                !reward.isPartnerPromotion
            )
        }

        private fun getButtonColorList(context: Context, reward: LoyaltyReward): ColorStateList {
            val colorResource = if (reward.active) R.color.ny_button_background_black else R.color.ny_button_background_red
            // A null result is turned into Resources.NotFoundException, so the non-null property
            // is never null.
            return ResourcesCompat.getColorStateList(context.resources, colorResource, null) ?: throw Resources.NotFoundException()
        }

        private fun getButtonText(context: Context, reward: LoyaltyReward): Spannable {
            return if (reward.isPartnerPromotion) {
                getPartnerPromotionButtonText(context, reward)
            } else {
                getRedeemButtonWithHint(context, reward)
            }
        }

        /**
         * A partner promotion with a URL gets the activated label, one without gets the
         * deactivated label.
         */
        private fun getPartnerPromotionButtonText(context: Context, reward: LoyaltyReward): Spannable {
            val buttonTextId = if (reward.partnerPromotionUrl != null) {
                R.string.loyalty_campaign_button_activated_coop
            } else {
                R.string.loyalty_campaign_button_deactivated_coop
            }
            return getButtonSpannable(context, buttonTextId)
        }

        private fun getButtonSpannable(context: Context, @StringRes buttonTextId: Int): Spannable {
            return SpannableStringBuilder(context.getString(buttonTextId))
        }

        /**
         * Order matters: an active reward shows the activated label even when it also decreases
         * points.
         */
        private fun getRedeemButtonWithHint(context: Context, reward: LoyaltyReward): Spannable {
            return if (reward.active) {
                getActivatedButtonSpannable(context)
            } else if (reward.decreasePoints) {
                getDeactivatedWithPointsHintSpannable(context, reward)
            } else {
                getDeactivatedWithoutPointsHintSpannable(context)
            }
        }

        private fun getActivatedButtonSpannable(context: Context): Spannable =
            SpannableString(context.getString(R.string.loyalty_campaign_button_activated).uppercase(Locale.ROOT))

        /**
         * Builds a two-line label, an uppercase action over a hint carrying the reward's points;
         * the span starts at the action's length, so it covers the newline and the hint and
         * shrinks them to 0.714 of the normal size.
         */
        private fun getDeactivatedWithPointsHintSpannable(context: Context, reward: LoyaltyReward): SpannableStringBuilder {
            val buttonTextString = context.getString(R.string.loyalty_reward_button_deactivated_action).uppercase(Locale.ROOT)
            val hintString = context.getString(R.string.loyalty_reward_button_deactivated_hint, reward.points.toString())

            val completeString = "$buttonTextString\n$hintString"
            val spannableString = SpannableStringBuilder(completeString)
            spannableString.setSpan(RelativeSizeSpan(0.714f), buttonTextString.length, completeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

        /**
         * Same two-line layout as the points variant, but the hint string takes no points
         * argument.
         */
        private fun getDeactivatedWithoutPointsHintSpannable(context: Context): SpannableStringBuilder {
            val buttonTextString = context.getString(R.string.loyalty_reward_button_deactivated_no_decrease_action).uppercase(Locale.ROOT)
            val hintString = context.getString(R.string.loyalty_reward_button_deactivated_no_decrease_hint)

            val completeString = "$buttonTextString\n$hintString"
            val spannableString = SpannableStringBuilder(completeString)
            spannableString.setSpan(RelativeSizeSpan(0.714f), buttonTextString.length, completeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

        /**
         * Shows zero points when the reward does not decrease points. Example: with a label
         * "Cost", 50 points and unit "pts" the text is "Cost 50 pts"; the body style spans 5 to 11
         * and the cost style spans 0 to 4.
         */
        private fun getCostHint(context: Context, reward: LoyaltyReward): Spannable {
            val points = if (reward.decreasePoints) reward.points else 0
            val costHint = context.resources.getString(R.string.loyalty_reward_cost_hint)
            val pointsText = context.resources.getString(R.string.loyalty_profile_points_unit)
            val text = "$costHint $points $pointsText"
            val spannableString = SpannableStringBuilder(text).apply {
                setSpan(
                    TextAppearanceSpan(
                        context,
                        R.style.NY_TextAppearance_Loyalty_CampaignDetail_Body
                    ),
                    text.indexOf(points.toString()), text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The end index is the label's length, which matches the label's end because the
                // label is placed at the start of the text.
                setSpan(
                    TextAppearanceSpan(
                        context,
                        R.style.NY_TextAppearance_Loyalty_CampaignDetail_Cost
                    ),
                    text.indexOf(costHint),
                    costHint.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

        private fun getMissingPointsHint(context: Context, pointsMissing: Int): String {
            val hint = context.getString(R.string.loyalty_reward_points_until_redeemable_hint)
            return String.format(hint, pointsMissing.toString())
        }

        /**
         * Zero or negative points yield an empty string rather than "0".
         */
        private fun getPointsHint(reward: LoyaltyReward): String {
            return if (reward.points > 0) {
                reward.points.toString()
            } else ""
        }

        /**
         * Branches are tried in order, so an active reward never shows a hint, and a
         * missing-points message for a redeemable reward wins over the coming-soon and expired
         * texts.
         */
        private fun getRedeemableHintText(
            context: Context,
            reward: LoyaltyReward,
            userDetails: LoyaltyUserDetails,
            activatable: Boolean
        ): String? = when {
            reward.active -> null
            reward.isRedeemable() && !activatable -> {
                // For point-decreasing rewards, points already held by active decreasing rewards
                // count as reserved. Example: reward 100, total 150, reserved 80 gives 100 - (150
                // - 80) = 30 missing.
                val pointsMissing =
                    if (reward.decreasePoints) {
                        val totalPoints = userDetails.totalPoints
                        val totalReservedPoints = userDetails.rewards
                            .filter{ it.active && it.decreasePoints}
                            .sumBy { it.points }

                        reward.points - (totalPoints - totalReservedPoints)
                    } else {
                        reward.pointsNeeded
                    }

                getMissingPointsHint(context, pointsMissing)
            }
            reward.isComingSoon() -> context.getString(R.string.loyalty_reward_button_locked_not_yet_valid)
            reward.isExpired() -> context.getString(R.string.loyalty_reward_button_locked_no_more_valid)
            // Fallback for rewards that are not redeemable yet still report needed points.
            reward.pointsNeeded > 0 -> getMissingPointsHint(context, reward.pointsNeeded)
            else -> null
        }

        /**
         * Returns the coming-soon text when the start lies in the future, null for unlimited
         * rewards or a missing end date, and otherwise the end date and time.
         */
        private fun getValidDateText(
            context: Context,
            validFrom: Date?,
            validTo: Date?,
            isAllDay: Boolean,
            isUnlimited: Boolean
        ): String? {
            // Compared against the current device time at the moment the card is built, so the
            // text is not refreshed later.
            val now = Date()
            return if (validFrom?.after(now) == true) context.getString(R.string.loyalty_coupon_campaign_coming_soon)
            else if (isUnlimited) null
            else validTo?.let {
                val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
                val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
                // Both formatters use UTC, so the shown end time does not follow the device time
                // zone while the format still follows the default locale.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                timeFormat.timeZone = TimeZone.getTimeZone("UTC")

                String.format(
                    context.getString(R.string.loyalty_campaign_valid_time_to_with_time),
                    dateFormat.format(it) + " - " + timeFormat.format(it)
                )
            }
        }
    }
}
