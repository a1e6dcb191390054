/*
 * Hosts one of two child screens for adding a loyalty receipt, a camera scanner or a manual input
 * form, and switches between them with two buttons. Each switch replaces the child in
 * base_fragment_container and drops the other screen's back-stack entry. Button visibility follows
 * which child is showing and whether camera permission is granted. Children report permission
 * results back through onPermissionGranted, and a denial answered in a request falls back to
 * manual input.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.scan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentAddReceiptControllerBinding
import de.weldalio.apps.android.weldalio.isPermissionGranted
import javax.inject.Inject

@AndroidEntryPoint
class LoyaltyAddReceiptController : Hilt_LoyaltyAddReceiptController() {

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var moshi: Moshi

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window.
     */
    private var _binding: FragmentAddReceiptControllerBinding? = null
    private val binding
        get() = _binding
            ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    /**
     * Called back by the child screens; a denial coming from an actual permission request switches
     * to the manual form, then buttons are refreshed for whichever child is first in the list.
     */
    fun onPermissionGranted(granted: Boolean, fromRequest: Boolean) {
        if (!granted && fromRequest) {
            showInputField()
        }
        currentFragmentTag?.let { showButton(it, granted) }
    }


    /**
     * Permission denied hides both buttons regardless of tag; otherwise each screen shows only the
     * button that leads to the other one, and an unknown tag changes nothing.
     */
    private fun showButton(fragmentTag: String, permissionsGranted: Boolean) {
        when {
            !permissionsGranted -> {
                showTextButton(false)
                showScanButton(false)
            }
            fragmentTag == RECEIPT_INPUT_FRAGMENT_TAG -> {
                showScanButton(true)
                showTextButton(false)
            }
            fragmentTag == RECEIPT_SCANNER_FRAGMENT_TAG -> {
                showScanButton(false)
                showTextButton(true)
            }
        }
    }

    /**
     * Fades alpha toward 1 or 0 over 300 ms, but the final visibility is set right after start()
     * rather than when the animation ends.
     */
    private fun showScanButton(visible: Boolean) {
        val alpha = if (visible) 1f else 0f
        binding.addReceiptScanButton.visibility = View.VISIBLE
        binding.addReceiptScanButton.animate().setDuration(300).alpha(alpha).start()
        binding.addReceiptScanButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun showTextButton(visible: Boolean) {
        val alpha = if (visible) 1f else 0f
        binding.addReceiptTextButton.visibility = View.VISIBLE
        binding.addReceiptTextButton.animate().setDuration(300).alpha(alpha).start()
        binding.addReceiptTextButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Null while no child has been added, as on the first view creation.
     */
    private val currentFragmentTag
        get() = childFragmentManager.fragments.firstOrNull()?.tag

    /**
     * Reuses an already added input fragment found by tag, so a restored screen keeps its state.
     */
    private fun showInputField() {
        val receiptInputFragment =
            childFragmentManager.findFragmentByTag(RECEIPT_INPUT_FRAGMENT_TAG)
                ?: LoyaltyManualReceiptController().also { fragment ->
                    // Creates the presenter for the new input view
                    object : LoyaltyAddReceiptPresenter(
                        fragment,
                        ::onPermissionGranted,
                        customerRepository,
                        loyaltyRepository,
                        analyticsRepository,
                        moshi,
                    ) {
                        // This presenter's override returns false; it receives onPermissionGranted
                        // as its callback.
                        override fun stopOnSuccess() = false
                    }
                }
        // Pops the scanner entry inclusively before pushing, so the back stack holds at most one
        // of the two screens.
        if (!receiptInputFragment.isAdded) {
            showButton(RECEIPT_INPUT_FRAGMENT_TAG, true)
            childFragmentManager.popBackStack(RECEIPT_SCANNER_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            childFragmentManager.beginTransaction()
                .replace(R.id.base_fragment_container, receiptInputFragment, RECEIPT_INPUT_FRAGMENT_TAG)
                .addToBackStack(RECEIPT_INPUT_FRAGMENT_TAG)
                .commit()
        }
    }

    /**
     * Looks up an existing scanner by tag; a fragment under that tag of another type is replaced
     * by a new one.
     */
    private fun showScanner() {
        val receiptFragment =
            (childFragmentManager.findFragmentByTag(RECEIPT_SCANNER_FRAGMENT_TAG) as? LoyaltyScanReceiptController)
                ?: LoyaltyScanReceiptController()

        // Rebound on every call, so a restored scanner reports to this instance rather than a
        // destroyed one.
        receiptFragment.onPermissionGranted = ::onPermissionGranted

        if (!receiptFragment.isAdded) {
            showButton(RECEIPT_SCANNER_FRAGMENT_TAG, true)
            childFragmentManager.popBackStack(RECEIPT_INPUT_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            childFragmentManager.beginTransaction()
                .replace(R.id.base_fragment_container, receiptFragment, RECEIPT_SCANNER_FRAGMENT_TAG)
                .addToBackStack(RECEIPT_SCANNER_FRAGMENT_TAG)
                .commit()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddReceiptControllerBinding.inflate(inflater, container, false)
        binding.addReceiptScanButton.setOnClickListener { showScanner() }
        binding.addReceiptTextButton.setOnClickListener { showInputField() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding getter fails instead of touching a destroyed view.
        _binding = null
    }

    /**
     * Rechecks the real camera permission, which may have changed while paused; skipped when no
     * child exists or the fragment is detached.
     */
    override fun onResume() {
        super.onResume()
        currentFragmentTag?.let { tag ->
            context?.let { ctx -> showButton(tag, isPermissionGranted(Manifest.permission.CAMERA, ctx)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No child means first creation, so the scanner is the default; a restored tag re-shows
        // the same mode, and the isAdded check skips a second transaction.
        when (currentFragmentTag) {
            null, RECEIPT_SCANNER_FRAGMENT_TAG -> showScanner()
            RECEIPT_INPUT_FRAGMENT_TAG -> showInputField()
        }
    }

    /**
     * Tags double as back-stack entry names, which popBackStack uses to remove the other screen.
     */
    companion object {
        private const val RECEIPT_INPUT_FRAGMENT_TAG = "RECEIPT_INPUT_FRAGMENT_TAG"
        private const val RECEIPT_SCANNER_FRAGMENT_TAG = "RECEIPT_SCANNER_FRAGMENT_TAG"
    }
}
