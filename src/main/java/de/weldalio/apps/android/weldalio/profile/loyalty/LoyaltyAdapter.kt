/*
 * Shows a loyalty profile as a RecyclerView list built from LoyaltyStatusViewModel items, where
 * each item's view type picks one of seven view holder subclasses. onCreateViewHolder inflates the
 * binding for that type, and each holder's bind casts the item back to its own model class and
 * fills its views. setViewModel is the only way to replace the list: it diffs the new list against
 * the held one, first by itemIdLong and then by equality, and sends just the changes to the
 * RecyclerView. Click handling stays in the models: holders attach listeners on each bind that
 * call the model's lambdas with its coupon or reward, or call its clickAction.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyCouponBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyProfileHeadlineBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyProfilePointsBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyRewardBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyScanReceiptBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyShareReferralBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyTextBinding
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.visible
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyCouponViewModel
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyRewardViewModel

class LoyaltyAdapter : RecyclerView.Adapter<LoyaltyAdapter.ProfileViewHolder>() {
    /**
     * Holds the single list that the item count, stable ids, view types and binding all read; only
     * setViewModel replaces it.
     */
    private var viewModel = emptyList<LoyaltyStatusViewModel>()

    init {
        // With stable ids, RecyclerView matches rows across updates by itemIdLong, so each item in
        // a list needs a distinct itemIdLong.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return viewModel.size
    }

    override fun getItemId(position: Int): Long {
        return viewModel[position].itemIdLong
    }

    /**
     * The raw value returned here comes back as viewType in onCreateViewHolder, so fromRawValue
     * must map it back to the same LoyaltyStatusViewType.
     */
    override fun getItemViewType(position: Int): Int = viewModel[position].itemViewType.rawValue

    /**
     * Inside the callback, viewModel means this parameter, the new list, because it shadows the
     * property. For example, old ids [1, 2] and new ids [2, 3] give a removal of 1 and an
     * insertion of 3, and item 2 is compared with equals to decide whether it rebinds.
     */
    fun setViewModel(viewModel: List<LoyaltyStatusViewModel>) {
        // The old list is captured here because the property is reassigned below, while the diff
        // still has to read the old list.
        val oldModel = this.viewModel
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldModel.size

            override fun getNewListSize(): Int = viewModel.size

            // Identity rests on itemIdLong alone, so an item whose id stays the same counts as
            // moved or changed, not removed and inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldModel[oldItemPosition].itemIdLong == viewModel[newItemPosition].itemIdLong

            // When the models are not equal, the row is rebound in place and keeps its holder.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldModel[oldItemPosition] == viewModel[newItemPosition]
        })
        // The list is swapped before dispatching, because the notify calls can trigger
        // onBindViewHolder, which has to read the new list.
        this.viewModel = viewModel
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(this.viewModel[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val itemType = LoyaltyStatusViewType.fromRawValue(viewType)
        val inflater = LayoutInflater.from(parent.context)

        // Any view type without a branch here throws IllegalArgumentException, so a new
        // LoyaltyStatusViewType needs its own holder branch.
        return when(itemType) {
            LoyaltyStatusViewType.SECTION_HEADER -> SectionHeaderViewHolder(
                RvItemLoyaltyProfileHeadlineBinding.inflate(inflater, parent, false)
            )

            LoyaltyStatusViewType.COUPON -> CouponViewHolder(
                RvItemLoyaltyCouponBinding.inflate(inflater, parent, false)
            )

            LoyaltyStatusViewType.REWARD -> RewardViewHolder(
                RvItemLoyaltyRewardBinding.inflate(inflater, parent, false)
            )

            LoyaltyStatusViewType.POINTS -> PointsViewHolder(
                RvItemLoyaltyProfilePointsBinding.inflate(inflater, parent, false)
            )

            LoyaltyStatusViewType.SCAN_RECEIPT -> ScanReceiptViewHolder(
                RvItemLoyaltyScanReceiptBinding.inflate(inflater, parent, false)
            )

            LoyaltyStatusViewType.SHARE_REFERRAL -> ShareReferralViewHolder(
                RvItemLoyaltyShareReferralBinding.inflate(inflater, parent, false)
            )

            LoyaltyStatusViewType.SALUTATION -> SalutationViewHolder(
                RvItemLoyaltyTextBinding.inflate(inflater, parent, false)
            )

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Common base type, so the adapter can bind every row through one call whatever its layout.
     */
    abstract class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: LoyaltyStatusViewModel)
    }

    class CouponViewHolder(
        binding: RvItemLoyaltyCouponBinding
    ) : ProfileViewHolder(
        binding.root
    ) {
        private val imageView = binding.loyaltyProfileCouponImage
        private val titleField = binding.loyaltyProfileCouponTitle
        private val subtitleField = binding.loyaltyProfileCouponSubtitle
        private val validityField = binding.loyaltyProfileCouponValidity
        private val calendarIcon = binding.loyaltyProfileCouponCal
        private val button = binding.loyaltyProfileCouponButton

        override fun bind(item: LoyaltyStatusViewModel) {
            // If the item is not a coupon model, bind returns without touching the views, and the
            // recycled row keeps whatever it showed before.
            val model = item as? LoyaltyCouponViewModel ?: return

            val teaserImage = model.teaserImage
            if (teaserImage != null) {
                imageView.load(
                    url = teaserImage
                )

            } else {
                // The image is cleared explicitly because a recycled holder could otherwise still
                // show the previous coupon's teaser.
                imageView.setImageBitmap(null)
            }

            titleField.text = model.title
            subtitleField.text = model.subTitle

            // The date text and the calendar icon are shown or hidden together; the text is also
            // cleared so a hidden field keeps no stale date.
            if (model.validDate != null) {
                validityField.setText(model.validDate)
                validityField.isVisible(true)
                calendarIcon.isVisible(true)

            } else {
                validityField.text = null
                validityField.isVisible(false)
                calendarIcon.isVisible(false)
            }

            // Text style and background tint come from the model, so one layout can look different
            // depending on the coupon's state.
            TextViewCompat.setTextAppearance(button, model.buttonTextStyle)
            ViewCompat.setBackgroundTintList(button, model.buttonBackground)

            // Each bind sets a new listener that captures the current model, replacing the one
            // left by an earlier bind on this holder.
            button.setOnClickListener {
                model.buttonClickAction?.invoke(model.coupon)
            }

            button.text = model.buttonText
            button.isEnabled = model.buttonEnabled

            itemView.setOnClickListener {
                model.itemClickAction?.invoke(model.coupon)
            }
        }
    }

    class PointsViewHolder(
        binding: RvItemLoyaltyProfilePointsBinding
    ): ProfileViewHolder(
        binding.root
    ) {
        private val pointsRecyclerView = binding.profilePointsRecyclerView
        private val descriptionView = binding.profilePointsDescription

        /**
         * The horizontal layout manager and nested adapter are set up once per holder; later binds
         * only feed new transactions into the same adapter.
         */
        init {
            pointsRecyclerView.layoutManager = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            pointsRecyclerView.adapter = LoyaltyPointsAdapter()
        }

        override fun bind(item: LoyaltyStatusViewModel) {
            val model = item as? PointsViewModel ?: return

            // The safe cast leaves the transactions unset if the adapter is ever not a
            // LoyaltyPointsAdapter, so bind does not throw.
            val adapter = pointsRecyclerView.adapter as? LoyaltyPointsAdapter
            adapter?.setTransactions(model.transactions)

            val resources = descriptionView.resources
            // With points, the hint string is read as HTML so its markup is rendered; without
            // points, a plain welcome string is shown.
            if (model.hasPoints) {
                descriptionView.text = HtmlCompat.fromHtml(
                    resources.getString(R.string.loyalty_dashboard_points_hint),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            } else {
                descriptionView.text = resources.getString(R.string.loyalty_welcome_message_no_points)
            }
        }
    }

    class RewardViewHolder(
        binding: RvItemLoyaltyRewardBinding
    ) : ProfileViewHolder(
        binding.root
    ) {
        private val imageView = binding.loyaltyProfileRewardImage
        private val pointsField = binding.loyaltyProfileRewardPointsBubble.loyaltyProfileRewardPoints
        private val titleField = binding.loyaltyProfileRewardTitle
        private val subtitleField = binding.loyaltyProfileRewardSubtitle
        private val validityInterval = binding.loyaltyProfileRewardValidity
        private val calendarIcon = binding.loyaltyProfileRewardCal
        private val validityHint = binding.loyaltyProfileRewardValidityHint
        private val button = binding.loyaltyProfileRewardButton
        private val pointsBubble = binding.loyaltyProfileRewardPointsBubble

        override fun bind(item: LoyaltyStatusViewModel) {
            val model = item as? LoyaltyRewardViewModel ?: return

            // The bubble shows reward.points, but whether it is visible depends only on pointsHint
            // being non-empty, not on the number itself.
            pointsField.text = model.reward.points.toString()
            pointsBubble.root.visible = model.pointsHint.isNotEmpty()

            val teaserImage = model.teaserImage
            if (teaserImage != null) {
                imageView.load(
                    url = teaserImage
                )

            } else {
                imageView.setImageBitmap(null)
            }

            titleField.text = model.title
            subtitleField.text = model.subTitle

            // Same pairing as in the coupon holder: the validity text and calendar icon appear and
            // disappear together.
            if (model.validDate != null) {
                validityInterval.setText(model.validDate)
                validityInterval.isVisible(true)
                calendarIcon.isVisible(true)

            } else {
                validityInterval.text = null
                validityInterval.isVisible(false)
                calendarIcon.isVisible(false)
            }

            TextViewCompat.setTextAppearance(button, model.buttonTextStyle)
            ViewCompat.setBackgroundTintList(button, model.buttonBackground)

            validityHint.text = model.redeemableHint
            // Uses GONE rather than INVISIBLE, so a hidden hint takes up no space in the layout.
            validityHint.visibility = if (model.redeemableHintVisible) View.VISIBLE else View.GONE

            button.text = model.buttonText
            button.isEnabled = model.buttonEnabled

            // Both listeners capture this bind's model, so clicks on a recycled row go to the
            // reward it currently shows.
            itemView.setOnClickListener {
                model.itemClickAction?.invoke(model.reward)
            }

            button.setOnClickListener {
                model.buttonClickAction?.invoke(model.reward)
            }
        }
    }

    class SalutationViewHolder(
        binding: RvItemLoyaltyTextBinding
    ): ProfileViewHolder(
        binding.root
    ) {
        private val textView = binding.loyaltyText

        override fun bind(item: LoyaltyStatusViewModel) {
            // Unlike the safe casts elsewhere, this cast throws ClassCastException if a
            // non-salutation item reaches this holder.
            item as SalutationViewModel

            val pointsTextId = if (item.hasPoints) {
                R.string.loyalty_welcome_message_with_points

            } else {
                R.string.loyalty_welcome_message
            }

            // The salutation string is formatted with the user's name; the second line is picked
            // by whether the user has points.
            val prefix = textView.resources.getString(
                R.string.loyalty_welcome_message_salutation, item.name
            )

            val message = textView.resources.getString(pointsTextId)

            val text = "$prefix\n$message"

            // The span runs from prefix.length to the end, so it styles the newline and the
            // message but not the greeting. For example, with prefix "Hi Ann" (length 6), the
            // Body1 appearance covers offsets 6 to the end of the text.
            val spannable = SpannableStringBuilder(text).apply {
                setSpan(
                    TextAppearanceSpan(textView.context, R.style.NY_TextAppearance_Body1),
                    prefix.length, text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = spannable
        }
    }

    class ScanReceiptViewHolder(
        binding: RvItemLoyaltyScanReceiptBinding
    ) : ProfileViewHolder(binding.root) {
        private val button = binding.loyaltyScanReceiptButton
        private val text = binding.loyaltyScanReceiptText
        private val title = binding.loyaltyScanReceiptTitle

        override fun bind(item: LoyaltyStatusViewModel) {
            // Hard cast: a mismatched item throws here instead of leaving the row unbound.
            val model = item as ScanReceiptViewModel

            // setText is used for these fields, as for the section title below; the listener again
            // calls the current model's clickAction.
            title.setText(model.title)
            text.setText(model.text)
            button.setText(model.buttonText)
            button.setOnClickListener { model.clickAction() }
        }
    }

    class SectionHeaderViewHolder(
        binding: RvItemLoyaltyProfileHeadlineBinding
    ): ProfileViewHolder(
        binding.root
    ) {
        private val titleLabel = binding.profileHeadlineHeader

        override fun bind(item: LoyaltyStatusViewModel) {
            // A mismatched item is skipped silently, so the header keeps its earlier title.
            val model = item as? SectionHeaderViewModel ?: return
            titleLabel.setText(model.title)
        }
    }

    class ShareReferralViewHolder(
        binding: RvItemLoyaltyShareReferralBinding
    ) : ProfileViewHolder(binding.root) {
        private val image = binding.loyaltyShareReferralImage
        private val button = binding.loyaltyShareReferralButton

        override fun bind(item: LoyaltyStatusViewModel) {
            // Hard cast, as in the scan receipt holder, so a wrong item type throws.
            val model = item as ShareReferralViewModel

            // The model's bitmap is set directly each bind, which replaces whatever image a
            // recycled row held.
            image.setImageBitmap(model.image)
            button.setOnClickListener { model.clickAction() }
        }
    }
}
