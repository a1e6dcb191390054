/*
 * Shows a loyalty card as a QR code, lists its active coupons and rewards in a bottom sheet, and
 * offers to save a pass to Google Wallet. A presenter drives the screen through the contract: it
 * sends the card, the list, an empty-list hint, and the wallet token in showUserDetail, and it
 * asks for the navigate calls. The presenter is subscribed while the fragment is resumed and
 * unsubscribed on pause. While the card is in view, the screen is set to full brightness and kept
 * on; this is undone on pause or when the sheet opens.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.card

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.BarcodeFormat
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.barcode.BarcodeGenerator
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.databinding.FragmentLoyaltyCardViewBinding
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyAdapter
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyStatusViewModel
import javax.inject.Inject
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient

class LoyaltyCardView
    : Hilt_LoyaltyCardView(), LoyaltyCardContract.View {

    private var _binding: FragmentLoyaltyCardViewBinding? = null
    // Only valid between onCreateView and onDestroyView; callbacks that may arrive outside that
    // window use _binding with a null check instead.
    val binding get() = _binding ?: throw IllegalStateException("Cannot access view in after" +
            " view destroyed and before view creation")

    private var presenter: LoyaltyCardContract.Presenter? = null

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    private lateinit var walletClient: PayClient
    private val addToWalletRequestCode: Int = 1000
    // Filled by showUserDetail; the wallet button sends whatever value is held at the moment it is
    // clicked.
    private var walletToken: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Brightness is raised from the start; onResume then sets it again from the sheet state.
        setFullBrightness(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentLoyaltyCardViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this the binding getter throws, so later async results must not touch it.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Keeps the presenter silent while hidden and gives brightness back, so full brightness
        // does not outlast the screen.
        presenter?.unsubscribe()
        setFullBrightness(false)
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
        // Null when no view exists, which counts as full brightness. For example, a sheet left
        // expanded gives STATE_EXPANDED, so the screen resumes dimmed.
        val sheetState = _binding?.let { BottomSheetBehavior.from(it.bottomSheet).state }
        setFullBrightness(sheetState == null ||
                sheetState == BottomSheetBehavior.STATE_COLLAPSED ||
                sheetState == BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        binding.loyaltyCardActiveElementsRecyclerView.layoutManager = layoutManager

        val loyaltyAdapter = LoyaltyAdapter()
        binding.loyaltyCardActiveElementsRecyclerView.adapter = loyaltyAdapter

        val dividerItemDecoration = DividerItemDecoration(
            binding.loyaltyCardActiveElementsRecyclerView.context, layoutManager.orientation)

        binding.loyaltyCardActiveElementsRecyclerView.addItemDecoration(dividerItemDecoration)

        // The default divider stays in place unless this drawable resolves.
        val divider = ResourcesCompat.getDrawable(resources, R.drawable.ny_divider, null)
        if (divider != null)
            dividerItemDecoration.setDrawable(divider)

        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {

            // Matches the onResume rule: full brightness only while the sheet is collapsed or
            // hidden, so the QR code is easy to scan. Dragging, settling and expanded states all
            // dim it.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                    newState == BottomSheetBehavior.STATE_HIDDEN
                ) {
                    setFullBrightness(true)
                } else {
                    setFullBrightness(false)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        walletClient = Pay.getClient(requireActivity())
        fetchCanUseGoogleWalletApi()
        binding.addToWallet.setOnClickListener { walletClient.savePassesJwt(walletToken, requireActivity(), addToWalletRequestCode) }
    }

    private fun fetchCanUseGoogleWalletApi() {
        // A status of 0 shows the button; other statuses leave the visibility set by the layout.
        // These listeners can fire after onDestroyView, hence the null-safe binding.
        walletClient.getPayApiAvailabilityStatus(PayClient.RequestType.SAVE_PASSES_JWT)
            .addOnSuccessListener { status: Int? ->
                if (status == 0)
                    _binding?.addToWallet?.visibility = View.VISIBLE
            }
            .addOnFailureListener {
                _binding?.addToWallet?.visibility = View.INVISIBLE
            }
    }

    override fun setFullBrightness(full: Boolean) {
        activity?.window?.let {
            // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting, while 1.0f
            // forces maximum.
            val targetBrightness = if (full) 1.0f else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            val layoutParams = it.attributes
            layoutParams.screenBrightness = targetBrightness
            // The window applies a brightness change only when its attributes are reassigned.
            it.attributes = layoutParams

            if (full) it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else it.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // The cast relies on the LoyaltyAdapter installed in onViewCreated.
    override fun showActiveElements(viewModel: List<LoyaltyStatusViewModel>) {
        (binding.loyaltyCardActiveElementsRecyclerView.adapter as LoyaltyAdapter)
            .setViewModel(viewModel)
    }

    override fun showActiveElementsEmptyHint(show: Boolean) {
        binding.loyaltyCardActiveElementsEmptyHint.isVisible(show)
    }

    override fun showCard(
        card: LoyaltyCard,
        coupons: List<LoyaltyCoupon>,
        rewards: List<LoyaltyReward>,
    ) {
        val uri = createCardUri(coupons, rewards, card)
        // The whole URI, including any coupon and reward ids, is encoded into a 512x512 QR bitmap.
        val bitmap = BarcodeGenerator.Factory.encodeAsBitmap(
            uri.toString(),
            BarcodeFormat.QR_CODE,
            512,
            512,
        )
        binding.loyaltyCardQrImage.setImageBitmap(bitmap)

        val cardNumberText = resources.getString(
            R.string.loyalty_card_number_label,
            card.number,
        )
        binding.loyaltyCardNumber.text = cardNumberText
    }

    override fun showUserDetail(token: String) {
        walletToken = token
    }

    private fun createCardUri(
        coupons: List<LoyaltyCoupon>,
        rewards: List<LoyaltyReward>,
        card: LoyaltyCard,
    ): Uri {
        // Ids "a" and "b" become "a,b"; an empty list yields "", so its parameter is left out
        // below.
        val couponIds = coupons.joinToString(",") { it.id }
        val rewardIds = rewards.joinToString(",") { it.id }

        return Uri.parse("https://www.fashion-store.example").buildUpon().run {
            appendPath("loyalty")
            appendPath(card.number)
            if (couponIds.isNotBlank()) appendQueryParameter("coupons", couponIds)
            if (rewardIds.isNotBlank()) appendQueryParameter("rewards", rewardIds)
            build()
        }
    }

    override fun navigateToCouponDetails(coupon: LoyaltyCoupon) {
        context?.let {
            // Nothing is started or tracked when the fragment is detached; coupons and rewards log
            // the same event type.
            val toCoupon = IntentFactory(it).getLoyaltyCouponIntent(coupon)
            startActivity(toCoupon)
            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.LO_CAMPAIGN_DETAILS, coupon)
        }
    }

    override fun navigateToRewardDetails(reward: LoyaltyReward) {
        context?.let {
            val toReward = IntentFactory(it).getLoyaltyRewardIntent(reward)
            startActivity(toReward)
            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.LO_CAMPAIGN_DETAILS, reward)
        }
    }

    override fun setPresenter(presenter: LoyaltyCardContract.Presenter) {
        this.presenter = presenter
        // If onResume has already run, it won't subscribe this presenter, so the subscription
        // happens here; otherwise onResume does it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            this.presenter?.subscribe()
    }
}
