/*
 * Hosts one screen, chosen by a MenuAction name passed in the intent, and drives navigation and
 * the toolbar for it. onCreate turns the extra into a MenuAction and picks one of two layouts,
 * with or without a toolbar. It then builds the matching fragment through
 * createFragmentByMenuAction and adds it under the action's name as tag. Only one of the two
 * binding fields is ever assigned, so later code branches on hasActionBar or checks isInitialized
 * before touching them. Back presses go through a callback that walks nested fragment managers
 * with traverseManagers and pops the deepest suitable back stack, or else finishes.
 */
package de.weldalio.apps.android.weldalio.ui.fragmentContainer

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.databinding.ActivityFragmentContainerBinding
import de.weldalio.apps.android.weldalio.databinding.ActivityFragmentContainerNoActionbarBinding
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.news.NewsController
import de.weldalio.apps.android.weldalio.news.lifestyle.LifestyleController
import de.weldalio.apps.android.weldalio.profile.ProfileController
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationController
import de.weldalio.apps.android.weldalio.profile.edit.EditProfileController
import de.weldalio.apps.android.weldalio.profile.logout.ProfileLogoutController
import de.weldalio.apps.android.weldalio.radio.RadioController
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorController
import de.weldalio.apps.android.weldalio.ui.coupon.CouponController
import de.weldalio.apps.android.weldalio.ui.fashion.FashionController
import de.weldalio.apps.android.weldalio.ui.loyalty.card.LoyaltyCardController
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyCouponDetailController
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyRewardDetailController
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyAddReceiptController
import de.weldalio.apps.android.weldalio.ui.outfitFeed.OutfitFeedController
import de.weldalio.apps.android.weldalio.ui.products18.ProductController
import de.weldalio.apps.android.weldalio.ui.products18.outfit.OutfitsController
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.EPRFragment
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailController
import de.weldalio.apps.android.weldalio.ui.products18.productFilter.ProductFilterController
import de.weldalio.apps.android.weldalio.ui.scan.ProductLabelScanController
import de.weldalio.apps.android.weldalio.ui.socialMedia.SocialMediaController
import de.weldalio.apps.android.weldalio.util.CrashReporter
import javax.inject.Inject

@AndroidEntryPoint
class FragmentContainerActivity : Hilt_FragmentContainerActivity(), MainContract.NavigationActionListener,
    MainContract.MessageListener {

    /**
     * Serves as the target of the fragment replace and as the anchor view for Snackbar messages in
     * both layouts.
     */
    override val contentViewId: Int
        get() = R.id.fragment_container_activity_container

    override val tag: String
        get() = "FRAGMENT_CONTAINER_ACTIVITY"

    /**
     * Assigned only when hasActionBar is false; reading it in the other case throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var noActionbarBinding: ActivityFragmentContainerNoActionbarBinding
    /**
     * Assigned only when hasActionBar is true; getImageView checks isInitialized before using it.
     */
    private lateinit var withActionBarBinding: ActivityFragmentContainerBinding

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    /**
     * Must be settled before either binding is read, because onConnectionChanged picks its binding
     * from this flag.
     */
    private var hasActionBar: Boolean = true

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val screenKey = intent.extras?.getString(MainContract.MENU_ACTION)
        // valueOf throws IllegalArgumentException for a string that names no MenuAction; a missing
        // extra yields null, and then no fragment is added.
        val screenIdentifier: MenuAction? =
            if (screenKey != null) MenuAction.valueOf(screenKey) else null
        // With no action given, the toolbar layout is used.
        hasActionBar =
            if (screenIdentifier != null) hasActionBar(screenIdentifier) else true

        if (hasActionBar) {
            withActionBarBinding = ActivityFragmentContainerBinding.inflate(layoutInflater)
            setContentView(withActionBarBinding.root)
            // Installs the toolbar as the support action bar, so the supportActionBar calls in the
            // listener methods act on it.
            setSupportActionBar(withActionBarBinding.fragmentContainerActivityToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            noActionbarBinding = ActivityFragmentContainerNoActionbarBinding.inflate(layoutInflater)
            setContentView(noActionbarBinding.root)
        }

        // Set the screen and its properties
        if (screenIdentifier != null) {
            // On recreation the fragment manager restores the tagged fragment, so the lookup by
            // tag stops a second copy being added and the screen from being reported again.
            if (supportFragmentManager.findFragmentByTag(screenIdentifier.name) == null) {
                val fragment: Fragment =
                    createFragmentByMenuAction(
                        screenIdentifier, intent.extras?.getBundle(
                            "properties"
                        )
                    )
                supportFragmentManager.beginTransaction()
                    .replace(contentViewId, fragment, screenIdentifier.name).commit()
                analyticsRepository.setScreen(this, screenIdentifier.toString())
            }
        }

        setupBackPressedDispatcher()
    }

    /**
     * Forwards connectivity changes to the marker view of whichever layout was inflated.
     */
    override fun onConnectionChanged(connected: Boolean, networkIsWifi: Boolean) {
        if (hasActionBar) {
            withActionBarBinding.nyConnectionMarker.onConnectionChanged(connected)
        } else {
            noActionbarBinding.nyConnectionMarker.onConnectionChanged(connected)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the up arrow through the dispatcher, so it takes the same path as the system
            // back button, including the custom callback.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun hideInterstitial(interstitial: Interstitial) {
    }

    override fun showInterstitial(interstitial: Interstitial) {
    }

    /**
     * Hides the logo so the text title shows; in the layout without a toolbar getImageView returns
     * null and the call does nothing.
     */
    override fun showAppTitle(appTitle: String) {
        supportActionBar?.title = appTitle
        getImageView()?.visibility = View.GONE
    }


    override fun showCustomAppBarView(view: View) {

    }

    override fun showBackButton(show: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    override fun setElevateToolbar(elevate: Boolean) {
    }

    /**
     * Shows the given message to the user
     */
    override fun showMessage(message: String) {
        Snackbar.make(findViewById(contentViewId), message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Shows the given logo image in place of the title
     */
    override fun showNYLogo(show: Boolean, imageResource: Int) {
        // Passing false leaves the title and logo as they are; showAppTitle is what hides the logo
        // again.
        if (show) {
            supportActionBar?.title = ""
            getImageView()?.setImageResource(imageResource)
            getImageView()?.visibility = View.VISIBLE
        }
    }

    /**
     * These four actions get the layout without a toolbar; every other action gets the toolbar.
     */
    private fun hasActionBar(menuAction: MenuAction): Boolean {
        return when (menuAction) {
            MenuAction.START_EPR,
            MenuAction.START_PRODUCT_VARIANT_DETAIL,
            MenuAction.START_LIFESTYLE,
            MenuAction.START_COLLECTION -> false
            else -> true
        }
    }

    /**
     * Actions not listed in the when fall back to FashionController.
     */
    private fun createFragmentByMenuAction(
        screensKey: MenuAction,
        properties: Bundle?
    ): Fragment {
        val fragment: Fragment =
            when (screensKey) {
                MenuAction.START_HOME -> FashionController()
                MenuAction.START_NEWS -> NewsController()
                MenuAction.START_RADIO -> RadioController()
                MenuAction.START_LIFESTYLE -> LifestyleController()
                MenuAction.START_STORE_LOCATOR -> StoreLocatorController()
                MenuAction.START_PROFILE -> ProfileController()
                MenuAction.START_COUPON -> CouponController()
                MenuAction.START_SOCIAL_MEDIA -> SocialMediaController()
                MenuAction.START_OUTFIT_FEED -> OutfitFeedController()
                MenuAction.START_PRODUCT_BROWSER -> ProductController()
                MenuAction.START_PRODUCT_VARIANT_DETAIL -> ProductDetailController()
                MenuAction.START_COLLECTION -> OutfitsController()
                MenuAction.START_EPR -> EPRFragment()
                MenuAction.START_PROFILE_REREGISTER -> LoyaltyConfirmationController()
                MenuAction.START_PROFILE_CHANGE_DATA -> EditProfileController()
                MenuAction.START_LOYALTY_CARD -> LoyaltyCardController()
                MenuAction.START_LOYALTY_COUPON -> {
                    // blockingFirst holds the calling thread, here the main thread during
                    // onCreate, until the repository emits a customer. It throws if the stream
                    // ends without emitting one.
                    val customer: Customer = customerRepository.loadCustomer().blockingFirst()
                    (if (customer.loyalty && properties != null) {
                        // The coupon key wins if both keys are present. A loyalty customer with
                        // LOYALTY_COUPON_ID gets coupon detail; with only LOYALTY_REWARD_ID gets
                        // reward detail. Neither key, a non-loyalty customer or null properties
                        // all end in ProfileController.
                        if (properties.containsKey(LoyaltyCouponDetailController.LOYALTY_COUPON_ID)) LoyaltyCouponDetailController() else if (properties.containsKey(
                                LoyaltyRewardDetailController.LOYALTY_REWARD_ID
                            )
                        ) LoyaltyRewardDetailController() else null
                    } else null)
                        ?: ProfileController()
                }
                MenuAction.START_LOYALTY_REWARD -> LoyaltyRewardDetailController()
                MenuAction.START_LOYALTY_SCAN -> LoyaltyAddReceiptController()
                MenuAction.START_SCAN_PRODUCT_LABEL -> ProductLabelScanController()
                MenuAction.START_PRODUCT_FILTER -> ProductFilterController()
                MenuAction.START_LOGOUT -> ProfileLogoutController()
                else -> FashionController()
            }

        // If setting the arguments throws, the exception is logged and the fragment is still
        // returned, without them.
        if (properties != null) {
            try {
                fragment.arguments = properties
            } catch (ex: Exception) {
                CrashReporter.logException(ex)
            }
        }
        return fragment
    }

    private fun getImageView(): ImageView? {
        return if (this::withActionBarBinding.isInitialized) {
            withActionBarBinding.fragmentContainerActivityLogo
        } else {
            null
        }
    }

    private fun setupBackPressedDispatcher() {
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Managers are keyed by depth, and SparseArray keeps its keys sorted, so the last
                // value belongs to the deepest recorded level. A manager met later at the same
                // depth overwrites the earlier one.
                val fragmentManagers = SparseArray<FragmentManager>()
                val rootFragmentManager = supportFragmentManager
                traverseManagers(rootFragmentManager, fragmentManagers, 0)
                // Example: the root has 1 entry and a visible child's manager at depth 1 has 3.
                // The array holds keys 0 and 1, and the child stack pops to 2.
                if (fragmentManagers.size() >= 1) {
                    val deepestFragmentManager = fragmentManagers.valueAt(fragmentManagers.size() - 1)
                    // don't pop the last back stack entry, finish instead
                    if (deepestFragmentManager.backStackEntryCount > 1) {
                        deepestFragmentManager.popBackStack()
                    } else if (supportFragmentManager.backStackEntryCount > 1) {
                        supportFragmentManager.popBackStack()
                    } else {
                        finish()
                    }
                } else {
                    // An empty array means no manager along the visible path has any back stack
                    // entries.
                    if (!isFinishing) {
                        // disable this callback and let the default handling exit to the previous activity
                        isEnabled = false
                        // The callback is disabled before dispatching again, so the press reaches
                        // the next handler and does not come straight back here in a loop.
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        })
    }


    //Traverse deepest First-in-First-served
    private fun traverseManagers(
        manager: FragmentManager,
        managers: SparseArray<FragmentManager>,
        index: Int
    ) {
        // Only managers with back stack entries are recorded, but the walk continues into children
        // either way.
        if (manager.backStackEntryCount > 0) {
            managers.put(index, manager)
        }
        if (manager.fragments.isNotEmpty()) {
            // Walking the fragments in reverse visits the most recently added first; only visible
            // fragments are followed down to their child managers.
            manager.fragments.reversed().forEach { fragment ->
                if (fragment.isVisible) {
                    traverseManagers(fragment.childFragmentManager, managers, index + 1)
                }
            }
        }
    }

    override fun showUpButton(show: Boolean) {
        // Enables the home button as well as showing the up arrow, so a tap on it reaches
        // onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setHomeButtonEnabled(show)
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

}
