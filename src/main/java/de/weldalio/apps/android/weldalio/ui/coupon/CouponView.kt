/*
 * Fragment that renders a coupon through view binding. Whoever constructs the presenter attaches
 * it here, and it is started on every resume, which calls back into showCoupon. Each field is
 * filled or cleared every time, and the validity footer appears only when an end date exists.
 * While resumed, the fragment also adds a menu to the hosting activity.
 */
package de.weldalio.apps.android.weldalio.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.coupon.models.Coupon
import de.weldalio.apps.android.weldalio.databinding.FragmentCouponViewBinding
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.navigation.MainContract
import java.text.DateFormat

class CouponView : Fragment(), CouponContract.View {

    private var _binding: FragmentCouponViewBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView. showCoupon must therefore
     * run only while the view exists, and calling it from onResume meets that.
     */
    private val binding: FragmentCouponViewBinding get() = _binding
            ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    /**
     * Uses the device's default locale, unlike the fixed-locale parser that read the dates.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    private var presenter: CouponContract.Presenter? = null

    override fun setPresenter(presenter: CouponContract.Presenter) {
        this.presenter = presenter
    }

    private fun setupMenu() {
        // Tied to viewLifecycleOwner and RESUMED, the provider is removed when the view is
        // destroyed, and its items show only while resumed. Returning false leaves item clicks to
        // other handlers.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.loyalty_profile_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCouponViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views while the fragment itself may stay on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        presenter?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainContract.NavigationActionListener)?.showAppTitle(getString(R.string.coupons_view_title))
        setupMenu()
    }

    override fun showCoupon(coupon: Coupon) {
        // With no URL, any earlier image is cleared, so a reused view never keeps a stale picture.
        coupon.image?.url?.let {
            binding.couponImage.load(url = it)
        } ?: binding.couponImage.setImageDrawable(null)
        binding.couponTitle.text = coupon.title
        binding.couponSubtitle.text = coupon.subTitle
        binding.couponBody.text = coupon.text
        binding.couponDisclaimer.text = coupon.legalText
        coupon.validTo?.also { validTo ->
            binding.couponValidity.text =
                getString(R.string.loyalty_campaign_valid_time_to, dateFormat.format(validTo))
            binding.couponBottomContainer.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.couponValidity.text = null
            binding.couponBottomContainer.visibility = View.GONE
        }
    }

}
