/*
 * Hosts a coupon screen. It reads coupon fields from the fragment arguments into a Coupon, sends
 * an analytics select-content event, and embeds a child CouponView fragment. onCreate builds the
 * model before onCreateView adds or reuses the child, and onViewCreated then wires a
 * CouponPresenter to that child, which shows the coupon once it resumes. replaceArgs swaps the
 * arguments and rebuilds the model, but it neither tracks nor binds again.
 */
package de.weldalio.apps.android.weldalio.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.coupon.models.Coupon
import de.weldalio.apps.android.weldalio.data.products.models.Image
import de.weldalio.apps.android.weldalio.navigation.MainContract
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * @see Coupon
 */
@AndroidEntryPoint
class CouponController : Hilt_CouponController() {

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    private var coupon: Coupon? = null
    private var couponView: CouponContract.View? = null

    /**
     * Returns null when there is no image argument. Fields absent from the JSON fall back to
     * optString's and optInt's defaults instead of failing.
     */
    private fun readImage(args: Bundle?): Image? {
        val imageJsonString = args?.getString(COUPON_ATTRIBUTE_IMAGE)

        return imageJsonString?.let {
            val imageJson = JSONObject(it)
            val url = imageJson.optString(IMAGE_ATTRIBUTE_URL)
            val width = imageJson.optInt(IMAGE_ATTRIBUTE_WIDTH)
            val height = imageJson.optInt(IMAGE_ATTRIBUTE_HEIGHT)
            Image(url, width, height)
        }
    }

    private fun readProperties(args: Bundle?) {
        val title: String? = args?.getString(COUPON_ATTRIBUTE_TITLE)
        val subTitle: String? = args?.getString(COUPON_ATTRIBUTE_SUBTITLE)
        val text: String? = args?.getString(COUPON_ATTRIBUTE_TEXT)
        val legalText: String? = args?.getString(COUPON_ATTRIBUTE_LEGAL_TEXT)
        val validFromText: String? = args?.getString(COUPON_ATTRIBUTE_VALID_FROM)
        val validToText: String? = args?.getString(COUPON_ATTRIBUTE_VALID_TO)
        val image: Image? = readImage(args)

        // The quoted 'Z' is matched as a literal character and not read as a zone, so the UTC time
        // zone is set explicitly. Locale.US keeps parsing independent of the device locale.
        val format = SimpleDateFormat(DATE_FORMAT, Locale.US).apply {
            timeZone = TimeZone.getTimeZone(TIME_ZONE_UTC)
        }
        // An unparseable string becomes null, the same as a missing key. In the view, a null
        // validTo hides the validity footer.
        val validFrom: Date? = validFromText?.let {
            runCatching {
                format.parse(it)
            }.getOrNull()
        }
        val validTo: Date? = validToText?.let {
            runCatching {
                format.parse(it)
            }.getOrNull()
        }

        // Replaces the whole model on every call. Any argument that is absent stays null in the
        // new Coupon.
        coupon = Coupon(title, subTitle, text, legalText, validFrom, validTo, image)
    }

    /**
     * coupon is only set by readProperties, so this must run after it; onCreate keeps that order.
     */
    private fun trackContent() {
        coupon?.let {
            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.CO_SELECT_COUPON, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh instance may be replaced in onCreateView by the fragment that the child manager
        // restored.
        if (couponView == null) {
            couponView = CouponView()
        }
        readProperties(arguments)
        trackContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_base_controller, container, false)
        // Looking the child up by tag avoids adding a second copy when the child manager has
        // already restored the earlier one, for example after recreation.
        val couponViewFragment =
            childFragmentManager.findFragmentByTag(COUPON_FRAGMENT_TAG)
        if (couponViewFragment == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.base_fragment_container, couponView as Fragment, COUPON_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        } else {
            // Uses the restored fragment, so the presenter is bound to the view that is actually
            // on screen.
            couponView = couponViewFragment as CouponContract.View
        }
        return rootView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainContract.NavigationActionListener)?.showAppTitle(getString(R.string.coupons_view_title))
        // Creates a new presenter each time the view is created. Its init registers it with the
        // view, and only the view keeps a reference to it.
        couponView?.also { couponView ->
            coupon?.also {
                CouponPresenter(couponView, it)
            }
        }
    }

    /**
     * Copies the bundle before clearing, so the data survives even when args is the same bundle as
     * arguments. The presenter already attached keeps its earlier coupon, and the new coupon
     * reaches the view only when onViewCreated next runs.
     */
    override fun replaceArgs(args: Bundle) {
        val newArgs = Bundle(args)
        arguments?.clear()
        arguments?.putAll(newArgs)
        readProperties(newArgs)
    }

    companion object {
        private const val COUPON_ATTRIBUTE_TITLE = "title"
        private const val COUPON_ATTRIBUTE_SUBTITLE = "subTitle"
        private const val COUPON_ATTRIBUTE_TEXT = "text"
        private const val COUPON_ATTRIBUTE_LEGAL_TEXT = "legalText"
        private const val COUPON_ATTRIBUTE_VALID_FROM = "validFrom"
        private const val COUPON_ATTRIBUTE_VALID_TO = "validTo"
        private const val COUPON_ATTRIBUTE_IMAGE = "image"
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val TIME_ZONE_UTC = "UTC"
        /**
         * Keys inside the image JSON object, not keys in the arguments bundle.
         */
        private const val IMAGE_ATTRIBUTE_URL = "url"
        private const val IMAGE_ATTRIBUTE_WIDTH = "width"
        private const val IMAGE_ATTRIBUTE_HEIGHT = "height"

        private const val COUPON_FRAGMENT_TAG = "COUPON_FRAGMENT_TAG"
    }

}
