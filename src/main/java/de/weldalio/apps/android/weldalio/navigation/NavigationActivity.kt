/*
 * Hosts the app's main screen: a toolbar with a drawer toggle, a side drawer, a bottom navigation
 * bar, a fragment container and three interstitial views. It is the passive view of the
 * NavigationPresenter built in onCreate. The presenter decides what to show and calls back into
 * the show and swap methods. User input, such as bottom bar taps, drawer selections, new intents
 * and back presses, is forwarded to the presenter. The presenter is subscribed only between
 * onResume and onPause, so intents that arrive outside that window are parked until the next
 * resume. Bottom bar items are tied to fragments through the MenuAction ordinal as the item id and
 * the action name as the fragment tag.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.HandlerCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.PlaybackException
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import de.weldalio.apps.android.weldalio.BaseFragment
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.config.models.InterstitialStyle
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.config.models.MenuItem
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.fillIntentArguments
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.databinding.ActivityNavigationBinding
import de.weldalio.apps.android.weldalio.news.NewsController
import de.weldalio.apps.android.weldalio.profile.ProfileController
import de.weldalio.apps.android.weldalio.profile.edit.FavouriteStoreController
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginContract
import de.weldalio.apps.android.weldalio.settings.SettingsActivity
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorController
import de.weldalio.apps.android.weldalio.ui.coupon.CouponController
import de.weldalio.apps.android.weldalio.ui.fashion.FashionController
import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyCouponDetailController
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyRewardDetailController
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyAddReceiptController
import de.weldalio.apps.android.weldalio.ui.products18.ProductController
import de.weldalio.apps.android.weldalio.ui.products18.outfit.OutfitsController
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailPageController
import de.weldalio.apps.android.weldalio.ui.products18.productFilter.ProductFilterController
import de.weldalio.apps.android.weldalio.ui.scan.ProductLabelScanController
import de.weldalio.apps.android.weldalio.ui.webView.WebViewActivity
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavigationActivity : Hilt_NavigationActivity(), NavigationDrawer.NavigationDrawerActionListener,
    NavigationContract.View, MainContract.MessageListener, MainContract.NavigationActionListener {


    /**
     * Assigned in onCreate, and all view access below goes through it, so any call that reaches a
     * view method before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNavigationBinding

    override val tag: String
        get() = "NAVIGATION_ACTIVITY"

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var interstitialRepository: InterstitialRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var userInteractionRepository: UserInteractionRepository

    @Inject
    lateinit var sharedPreferencesRepository: PreferencesRepository

    /**
     * onPause calls clear() on it rather than dispose(), so the same composite stays usable after
     * the next resume.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until setPresenter runs, and every call site uses ?., so input that arrives before then
     * is silently dropped.
     */
    private var presenter: NavigationContract.Presenter? = null

    /**
     * Holds the no-wifi dialog that is currently shown, so a repeat call can cancel it first and
     * the dialog's buttons can reset it.
     */
    private var noWifiDialog: AlertDialog? = null

    /**
     * The fragment last made current by swapFragment. It is compared with the tag lookup to detect
     * a re-tap on the visible tab, and it is reset to null on each bottom bar rebuild, which makes
     * onMenuChanged select the first item.
     */
    private var currentActiveFragment: Fragment? = null
    /**
     * The last list given to showBottomBarItems. It is compared with ==, so an equal list skips
     * the rebuild, and its first entry is the one onMenuChanged auto-selects.
     */
    private var menuItems: List<MenuItem> = listOf()
    /**
     * Added in onResume and removed in onPause, so the dispatcher holds at most one of these
     * callbacks at a time.
     */
    private var backPressCallback: OnBackPressedCallback? = null
    /**
     * One coroutine per bottom bar icon. They are cancelled before each rebuild, so a slow load
     * cannot set an icon on a menu item that has already been removed.
     */
    private val iconJobs = mutableListOf<Job>()

    /**
     * Created as a property initializer so it is registered before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK notifies the presenter; cancelled results are
     * ignored.
     */
    private val loginResultListener =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                presenter?.onLogin()
            }
        }

    /**
     * The launch intent, kept only on a fresh start. onMenuChanged hands it to the presenter once,
     * right after the first automatic menu selection, and then clears it.
     */
    private var startIntent: Intent? = null
    /**
     * An intent from onNewIntent that arrived while the activity was not resumed. onResume handles
     * and clears it, and a later arrival overwrites an earlier one that is still waiting.
     */
    private var waitingIntent: Intent? = null

    override val contentViewId: Int
        get() = R.id.fragment_container

    /**
     * showBottomBarItems drops any items beyond this count.
     */
    override val maxBottomBarIconCount: Int
        get() = binding.bottomNavigationView.maxItemCount

    /**
     * Passes true as the second flag, whereas a bottom bar tap passes false for the same presenter
     * call.
     */
    override fun navigateAction(menuItem: MenuItem) {
        presenter?.onMenuItemClicked(menuItem, true)
    }

    /**
     * Opens the action in a separate FragmentContainerActivity instead of this activity's
     * container. The action travels by its enum name under MainContract.MENU_ACTION, and the
     * optional args travel as the "properties" bundle extra.
     */
    override fun navigateActionInActivity(action: MenuAction, args: Bundle?) {
        val intent = Intent(this, FragmentContainerActivity::class.java)
        intent.fillIntentArguments(
            arrayOf(
                MainContract.MENU_ACTION to action.name
            )
        )
        args?.let { intent.putExtra("properties", it) }
        startActivity(intent)
    }

    /**
     * Only the connected flag reaches the toolbar's connection marker.
     */
    override fun onConnectionChanged(connected: Boolean, networkIsWifi: Boolean) {
        binding.appBarMain.nyConnectionMarker.onConnectionChanged(connected)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on a fresh launch, so after recreation (for example
        // after a rotation) the launch intent is not handled again.
        if (savedInstanceState == null) {
            startIntent = intent
        }
        // With readAgain set to false, the defaults from R.xml.preferences are applied only on the
        // first run, and values the user already stored are left as they are.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar: Toolbar = binding.appBarMain.toolbar
        // Initial title, shown until the presenter calls showAppTitle, showCustomAppBarView or
        // showNYLogo.
        toolbar.title = "Home"
        setSupportActionBar(toolbar)

        val drawer: DrawerLayout = binding.drawerLayout
        // Links the hamburger icon to the drawer. syncState after addDrawerListener sets the icon
        // to match the drawer's current open state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()

        // Drawer clicks come back through the NavigationDrawerActionListener overrides below, such
        // as onNavigationItemSelected and onLoginProfileClicked.
        binding.navigationDrawer.setNavigationItemSelectedListener(this)

        // The presenter registers itself through setPresenter()
        NavigationPresenter(
            configRepository,
            customerRepository,
            translationRepository,
            interstitialRepository,
            analyticsRepository,
            countryRepository,
            userInteractionRepository,
            this,
            connectionMonitor,
            this
        )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Subscribing comes first so the presenter is live before the parked intent is handed to
        // it.
        presenter?.subscribe()

        waitingIntent?.let {
            presenter?.handleIntent(it, null)
            waitingIntent = null
        }

        // Re-read on every resume, so a change made in SettingsActivity applies when the user
        // comes back. An unset preference counts as wifi-only (true).
        lifecycleScope.launch {
            val wifiDefault = true
            val wifiOnlyPrefKey = PreferencesRepository.PREFS_KEY_WIFI_ONLY
            val wifi =
                sharedPreferencesRepository.readBooleanValueWithKey(wifiOnlyPrefKey, wifiDefault)
            presenter?.setWifiOnly(wifi)
        }

        // Paired with the removal in onPause, so each resume adds exactly one fresh callback.
        setupBackPress()
    }

    /**
     * Back first closes an open drawer. Otherwise it looks for nested fragment back stacks. If
     * more than one visible manager has entries and the activity's own manager has entries, it
     * pops the deepest one, but only when that one holds more than one entry; otherwise the press
     * is only logged. In all remaining cases the press falls through to normal handling.
     */
    private fun setupBackPress() {
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // close drawer if it's open
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)

                    } else {
                        // Keys are nesting depths, so valueAt(size - 1) is the manager at the
                        // deepest level that has back stack entries. At equal depth, a later
                        // visible sibling overwrites an earlier one.
                        val fragmentManagers = SparseArray<FragmentManager>()
                        traverseManagers(supportFragmentManager, fragmentManagers, 0)
                        // Example: the root manager has 1 entry and a visible child's manager has
                        // 3, so size is 2 and the child is popped to 2 entries. If the child held
                        // only 1 entry, back does nothing besides logging.
                        if (fragmentManagers.size() > 1 && supportFragmentManager.backStackEntryCount > 0) {
                            if (fragmentManagers.valueAt(fragmentManagers.size() - 1).backStackEntryCount > 1) {
                                try {
                                    fragmentManagers.valueAt(fragmentManagers.size() - 1)
                                        .popBackStack()
                                } catch (e: IllegalStateException) {
                                    Timber.e(e, "NavigationActivity tried to popBackStack")
                                    CrashReporter.logException(e)
                                }
                            } else {
                                Timber.d("Shutdown")
                            }
                        } else {
                            // Disabling first is needed because onBackPressed would otherwise
                            // dispatch straight back into this callback and recurse. While it is
                            // off, the dispatcher falls through to the next callback or the
                            // activity's default, and then it is re-enabled.
                            isEnabled = false
                            onBackPressedDispatcher.onBackPressed()
                            isEnabled = true
                        }
                    }
                }
            }.also { backPressCallback = it })
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: the back callback is removed and the presenter is told it paused and
        // then unsubscribed, so nothing drives the UI while paused.
        backPressCallback?.remove()
        backPressCallback = null

        presenter?.viewPaused()
        presenter?.unsubscribe()

        disposables.clear()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handled at once only when resumed, because the presenter is subscribed only from
        // onResume to onPause. A null intent falls through and clears any intent already waiting.
        if (intent != null && this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            presenter?.handleIntent(intent, null)
            return
        }
        waitingIntent = intent
    }

    override fun setPresenter(presenter: NavigationContract.Presenter) {
        this.presenter = presenter

        // When the presenter is set during onCreate this check fails, and onResume subscribes
        // instead. The check covers a presenter set while already resumed, without subscribing
        // twice.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    override fun openSettings() {
        val settingsIntent = Intent(this@NavigationActivity, SettingsActivity::class.java)
        startActivity(settingsIntent)
    }

    override fun setElevateToolbar(elevate: Boolean) {
        // Does nothing unless the toolbar's direct parent is an AppBarLayout. The elevation is set
        // on that layout, not on the toolbar.
        val toolBarParent = binding.appBarMain.toolbar.parent
        val toolBarLayout: AppBarLayout? =
            if (toolBarParent is AppBarLayout) toolBarParent else null

        if (toolBarLayout == null) {
            return
        }

        val elevation = when (elevate) {
            true -> resources.getDimension(R.dimen.ny_appbar_elevation)
            false -> 0f
        }
        toolBarLayout.elevation = elevation
    }

    override fun showAppTitle(appTitle: String) {
        // showAppTitle, showCustomAppBarView and showNYLogo each hide the other two toolbar modes,
        // so only one is visible. The custom container is emptied so an old custom view is not
        // kept attached.
        val mainBinding = binding.appBarMain
        mainBinding.toolbarLogo.visibility = View.GONE
        mainBinding.toolbarCustomContainer.removeAllViews()
        mainBinding.toolbarCustomContainer.visibility = View.GONE

        mainBinding.toolbar.title = appTitle
        mainBinding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.nyBlack
            )
        )
    }

    override fun showCustomAppBarView(view: View) {
        val mainBinding = binding.appBarMain
        // Clear the title and logo before showing the custom view
        mainBinding.toolbar.title = ""
        mainBinding.toolbarLogo.visibility = View.GONE

        mainBinding.toolbarCustomContainer.removeAllViews()
        mainBinding.toolbarCustomContainer.addView(view, 0)
        mainBinding.toolbarCustomContainer.visibility = View.VISIBLE
    }

    override fun showNYLogo(show: Boolean, imageResource: Int) {
        // With show set to false nothing changes, so the previous toolbar mode stays visible.
        if (show) {
            val mainBinding = binding.appBarMain
            mainBinding.toolbarCustomContainer.removeAllViews()
            mainBinding.toolbarCustomContainer.visibility = View.GONE
            mainBinding.toolbar.title = ""

            mainBinding.toolbarLogo.setImageResource(imageResource)
            mainBinding.toolbarLogo.visibility = View.VISIBLE
        }
    }

    override fun showFavouriteStorePicker() {
        startActivity(Intent(this, FavouriteStoreController::class.java))

        analyticsRepository.trackNavigationEvent(
            "START_PROFILE_FAVORITE_STORE",
            AnalyticsDataSource.NavigationSource.SIDE_MENU_CARD
        )
    }

    override fun showRegisterLoginView() {
        val intent = IntentFactory(this).getLoginProfileIntent()
        // Marks the login as started from the drawer. The cast picks the Parcelable overload of
        // putExtra.
        intent.putExtra(
            ProfileLoginContract.ENTRY_CONTEXT_KEY,
            ProfileLoginContract.EntryContext.Drawer as Parcelable
        )
        startActivity(intent)
    }

    override fun showNoConfigMessage() {
        // Any exception from building or showing the dialog is reported instead of crashing. In
        // that case the analytics event is skipped, because it comes after show().
        try {
            AlertDialog.Builder(this)
                .setTitle(R.string.error_dialog_title)
                .setMessage(R.string.error_dialog_text)
                .show()

            analyticsRepository.trackEvent(AnalyticsEventType.CONFIG_NOT_LOADED)
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
    }

    override fun showNoWifi() {
        // Keeps at most one no-wifi dialog: an existing one is cancelled before the new one is
        // built. Both buttons dismiss it and clear the field, and only the settings button also
        // notifies the presenter.
        if (noWifiDialog != null) {
            noWifiDialog?.cancel()
            noWifiDialog = null
        }

        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.radio_no_wifi_dialog_title)
            .setMessage(R.string.radio_no_wifi_dialog_text)
            .setPositiveButton(
                R.string.radio_no_wifi_dialog_settings_button
            ) { _: DialogInterface?, _: Int ->
                noWifiDialog?.dismiss()
                presenter?.onSettingsButtonClicked()
                noWifiDialog = null
            }
            .setNegativeButton(R.string.abort) { _: DialogInterface?, _: Int ->
                noWifiDialog?.dismiss()
                noWifiDialog = null
            }
            .create()
        dialog.show()
        noWifiDialog = dialog
    }

    override fun showMessage(message: String) {
        // Dropped unless resumed. The snackbar is anchored to the fragment container.
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Snackbar.make(
                binding.appBarMain.fragmentContainer,
                message,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private fun showErrorMessage(error: PlaybackException) {
        try {
            (this as MainContract.MessageListener).showMessage(getString(R.string.radio_stream_interrupted))
            CrashReporter.logException(error)
        } catch (e: ClassCastException) {
            Timber.w("Activity does not implement MainContract.MessageListener")
        }
    }

    override fun showInterstitial(interstitial: Interstitial) {
        // The interstitial is marked consumed as soon as display starts, even though its
        // initialisation runs asynchronously and may fail afterwards.
        showInterstitial(getInterstitialView(interstitial), interstitial)
        interstitialRepository.interstitialConsumed(interstitial.id)
    }

    override fun hideInterstitial(interstitial: Interstitial) {
        // Picks the view through the same style mapping that showing uses, so hiding targets the
        // view that was shown for that model.
        closePopupInterstitial(getInterstitialView(interstitial))
    }

    override fun showBackButton(show: Boolean) {
    }

    override fun showUpButton(show: Boolean) {
        applyUpButton(show)
    }

    override fun showSettings() {
        val settingsIntent = Intent(this, SettingsActivity::class.java)
        startActivity(settingsIntent)
    }

    override fun showRegistrationView() {
        startActivity(IntentFactory(this).getRegisterProfileIntent())
    }

    @Synchronized
    override fun showBottomBarItems(menuItems: List<MenuItem>, iconBasePath: String?) {
        try {
            if (this.menuItems == menuItems) {
                // If the menu has already been shown for this set of items
                // don't redo it to prevent accidental reselecting of menu items
                return
            }
            this.menuItems = menuItems

            val menu = binding.bottomNavigationView.menu
            val maxCount = binding.bottomNavigationView.maxItemCount

            // Icon jobs are cancelled before menu.clear, so no running job writes an icon to an
            // item that has been removed.
            iconJobs.forEach { it.cancel() }
            iconJobs.clear()
            menu.clear()

            // Items beyond maxItemCount are dropped. Example: 7 items with a maximum of 5 keep the
            // first 5 in list order, and each is positioned by its orderID.
            for (menuItem in menuItems.take(maxCount)) {
                val translationKey = menuItem.translationKey

                // A translation key takes precedence over displayText, and blockingGet waits for
                // the translation on the calling thread. A null title throws, the catch below logs
                // it, and the items added up to that point stay in the menu.
                val title: String =
                    (if (translationKey != null)
                        translationRepository.getTranslatedStringForKey(translationKey).blockingGet()
                    else
                        menuItem.displayText)!!

                val action = menuItem.action
                // The item id is the MenuAction ordinal, which swapFragment later passes to
                // findItem to check the tab. Two items with the same action therefore share an id.
                val item = menu.add(0, action.ordinal, menuItem.orderID, title)

                val iconName = menuItem.iconName
                if (iconName != null) {
                    // repeatOnLifecycle starts the load on each resume and cancels it on pause, so
                    // the icon is loaded again after every resume until a rebuild cancels the job.
                    iconJobs += lifecycleScope.launch {
                        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            // The base path is concatenated as it is; a null iconBasePath turns
                            // into the text "null" in front of the icon name.
                            item.icon = loadIcon(iconBasePath + iconName)
                        }
                    }
                }

                // Analytics and checking the item happen regardless of the presenter. The click is
                // reported as handled only when a presenter exists.
                item.setOnMenuItemClickListener { selectedMenuItem: android.view.MenuItem ->
                    analyticsRepository.trackNavigationEvent(
                        action.name,
                        AnalyticsDataSource.NavigationSource.TAB_BAR
                    )
                    presenter?.onMenuItemClicked(menuItem, false)
                    selectedMenuItem.isChecked = true
                    presenter != null
                }

            }

            // Clearing this makes onMenuChanged schedule the selection of the first item for the
            // new menu.
            currentActiveFragment = null
            onMenuChanged()
        } catch (e: Exception) {
            Timber.e(e)
            CrashReporter.logException(e)
        }
    }

    /**
     * Waits on Glide's submit() future in the IO dispatcher, so the main thread is not blocked.
     * Any Throwable from the load yields the ic_bb_error drawable instead.
     */
    private suspend fun loadIcon(url: String): Drawable? = withContext(Dispatchers.IO) {
        val future = Glide.with(this@NavigationActivity).asDrawable().load(url).submit()
        try {
            future.get()
        } catch (e: Throwable) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_bb_error, null)
        }
    }

    /**
     * Behaviour depends on the tag lookup. On a re-tap of the current fragment, new args replace
     * its arguments, or else onTab is called. If no fragment has the tag, a new one replaces the
     * container after one back stack pop. If the fragment exists but is not current, it becomes
     * current; only when args are given does it get them and the stack is popped back to it.
     */
    override fun swapFragment(action: MenuAction, args: Bundle?, updateSelection: Boolean) {
        // Generate a string tag from the action name to allow the search for an existing fragment
        val tag = action.toString()
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        // Example: tapping the home tab while its fragment is current only calls onTab, skips
        // analytics, and still closes the drawer.
        if (currentActiveFragment != null && currentActiveFragment == fragment) {
            if (args != null && fragment is BaseFragment) {
                fragment.replaceArgs(args)
            } else if (fragment is BaseFragment) {
                fragment.onTab()
            }
        } else {

            if (fragment == null) { // Create a new instance and show it
                fragment = createFragmentByMenuAction(action, args)

                try {
                    // The pop and the commit are both enqueued and run in that order, so the
                    // previous top entry is removed before the new tagged entry is added.
                    supportFragmentManager.popBackStack()
                } catch (e: Exception) {}

                try {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, fragment, tag)
                        .addToBackStack(tag)
                        .commit()
                } catch (e: Exception) {
                    CrashReporter.logException(e)
                }

            } else { // Show the existing instance
                if (args != null && fragment is BaseFragment) {
                    fragment.replaceArgs(args)

                    try {
                        // Flags 0 pops the entries above the one named tag but keeps that entry,
                        // which brings the existing fragment back to the top.
                        supportFragmentManager.popBackStack(tag, 0)
                    } catch (e: Exception) {}
                }
            }

            // Also set when an existing fragment is reused without args, where no transaction
            // runs.
            currentActiveFragment = fragment

            if (updateSelection) {
                val menuItem: android.view.MenuItem? =
                    binding.bottomNavigationView.menu.findItem(action.ordinal)
                menuItem?.isChecked = true
            }

            // Screen tracking runs only when the current fragment changes, never on a re-tap.
            analyticsRepository.setScreen(this, tag)
        }
        closeDrawer()
    }

    /**
     * Actions without a branch fall back to FashionController, the same class as START_HOME. For
     * START_PRODUCT_BROWSER the "external" flag is written into the caller's bundle, so it exists
     * only when args are non-null, and that bundle then becomes the fragment's arguments.
     */
    private fun createFragmentByMenuAction(menuAction: MenuAction, arguments: Bundle?): Fragment {
        // Instantiate a new Fragment via the menu action
        val fragment: Fragment = when (menuAction) {
            MenuAction.START_STORE_LOCATOR    -> StoreLocatorController()
            MenuAction.START_PROFILE          -> ProfileController()
            MenuAction.START_PROFILE_ANONYMOUS-> ProfileController()
            MenuAction.START_PROFILE_REGISTERED -> ProfileController()
            MenuAction.START_HOME -> FashionController()
            MenuAction.START_NEWS -> NewsController()
            MenuAction.START_COUPON -> CouponController()
            MenuAction.START_PRODUCT_BROWSER -> ProductController().apply {
                arguments?.putBoolean("external", true)
            }

            MenuAction.START_PRODUCT_FILTER -> ProductFilterController()
            MenuAction.START_PRODUCT_VARIANT_DETAIL -> ProductDetailPageController()
            MenuAction.START_COLLECTION -> OutfitsController()
            MenuAction.START_SCAN_PRODUCT_LABEL -> ProductLabelScanController()
            MenuAction.START_LOYALTY_COUPON -> LoyaltyCouponDetailController()
            MenuAction.START_LOYALTY_REWARD -> LoyaltyRewardDetailController()
            MenuAction.START_LOYALTY_SCAN -> LoyaltyAddReceiptController()
            else -> FashionController()
        }

        arguments?.let {
            // If setArguments throws, the exception is only logged and the fragment is returned
            // without arguments.
            try {
                fragment.arguments = it
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
        return fragment
    }

    override fun showWebView(displayText: String, url: String?, showExternal: Boolean) {
        val intentArgs = arrayOf(
            WebViewActivity.ACTIVITY_TITLE to displayText,
            WebViewActivity.WEB_VIEW_URL to url,
            WebViewActivity.WEB_VIEW_SHOW_EXTERNAL to showExternal
        )
        val webViewIntent = Intent(this, WebViewActivity::class.java)
        webViewIntent.fillIntentArguments(intentArgs)

        // With CLEAR_TOP, if a WebViewActivity is already in the task, the activities above it are
        // finished instead of another copy being stacked on top.
        webViewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(webViewIntent)
    }

    fun applyUpButton(show: Boolean) {
        // Does nothing when no support action bar is set.
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    override fun onGoToStoreClicked(storeId: String?) {
        presenter?.onGoToStoreClicked(storeId)
    }

    override fun onLoginProfileClicked() {
        val intent = IntentFactory(this).getLoginProfileIntent()
        // Unlike the other drawer actions, this one is launched for a result, so a successful
        // login reaches presenter.onLogin through loginResultListener.
        loginResultListener.launch(intent)
        analyticsRepository.trackNavigationEvent(
            "START_PROFILE_LOGIN_REGISTER",
            AnalyticsDataSource.NavigationSource.SIDE_MENU_CARD
        )
    }

    override fun onRegisterProfileClicked() {
        showRegistrationView()
        analyticsRepository.trackNavigationEvent(
            "START_REGISTER_USER",
            AnalyticsDataSource.NavigationSource.SIDE_MENU_CARD
        )
    }

    override fun onEditUserProfileClicked() {
        val intent = IntentFactory(this).getEditProfileIntent()
        startActivity(intent)
        analyticsRepository.trackNavigationEvent(
            "START_PROFILE_CHANGE_DATA",
            AnalyticsDataSource.NavigationSource.SIDE_MENU_CARD
        )
    }

    override fun onShowLoyaltyCardClicked(card: LoyaltyCard) {
        startActivity(IntentFactory(this).getLoyaltyCardIntent(card))
        analyticsRepository.trackNavigationEvent(
            "START_LOYALTY_CARD",
            AnalyticsDataSource.NavigationSource.SIDE_MENU_CARD
        )
    }

    override fun onShowLoyaltyPromotionClicked() {
        // Opens START_PROFILE as a separate activity intent instead of swapping the fragment in
        // this activity.
        showLoyaltyProfile()
        analyticsRepository.trackNavigationEvent(
            "START_PROFILE",
            AnalyticsDataSource.NavigationSource.SIDE_MENU_CARD
        )
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Always reports the selection as handled and closes the drawer; the presenter decides
        // what to show.
        presenter?.onNavigationItemSelected(item)

        analyticsRepository.trackNavigationEvent(
            item.action.name,
            AnalyticsDataSource.NavigationSource.SIDE_MENU
        )

        closeDrawer()
        return true
    }

    private fun showLoyaltyProfile() {
        val intent = IntentFactory(this).createActionIntent(MenuAction.START_PROFILE)
        startActivity(intent)
    }

    private fun closeDrawer() {
        // Looks the drawer up by id rather than through binding, and a null lookup is ignored.
        val drawer = findViewById<DrawerLayout?>(R.id.drawer_layout)
        drawer?.closeDrawer(GravityCompat.START)
    }

    @SuppressLint("CheckResult")
    private fun showInterstitial(interstitial: InterstitialView, model: Interstitial) {
        interstitial.initializeView(
            model,
            { clickedInterstitial: Interstitial, action: StartPageItemClickAction ->
                presenter?.onInterstitialActionClicked(
                    clickedInterstitial,
                    action
                )
            },
            { it: Interstitial -> presenter?.onCloseInterstitialClicked(it) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Alpha 0 is set before VISIBLE so the view does not flash at its old position
                    // before the off-screen start value is applied.
                    interstitial.alpha = 0f
                    interstitial.visibility = View.VISIBLE

                    // Animation: Bottom to top
                    val slideUpStart =
                        ObjectAnimator.ofFloat(
                            interstitial,
                            "y",
                            resources.displayMetrics.heightPixels.toFloat()
                        )
                    slideUpStart.duration = 0
                    val fadeIn = ObjectAnimator.ofFloat(interstitial, "alpha", 1f)
                    fadeIn.duration = 0
                    val slideUpEnd = ObjectAnimator.ofFloat(interstitial, "y", 0f)
                    slideUpEnd.duration = 250
                    slideUpEnd.interpolator = DecelerateInterpolator()
                    val slideUpSet = AnimatorSet()
                    // The first two animators have zero duration and only set starting values.
                    // Example: on a 2000 px tall display, y jumps to 2000 and alpha to 1, then y
                    // animates from 2000 to 0 over 250 ms with deceleration.
                    slideUpSet.playSequentially(slideUpStart, fadeIn, slideUpEnd)
                    slideUpSet.start()
                },
                { error: Throwable -> Timber.e(error) }
            )
    }

    private fun closePopupInterstitial(interstitial: InterstitialView) {
        interstitial.isVisible(false)
    }

    private fun onMenuChanged() {
        // Only acts right after a rebuild has cleared currentActiveFragment. An empty menu returns
        // before posting, so the launch intent waits for a later non-empty rebuild.
        if (currentActiveFragment == null) {
            val activeMenuItem = menuItems.firstOrNull() ?: return
            // Select the first menu item after a short delay
            val handler = Handler(Looper.getMainLooper())
            // The 50 ms main looper post defers the selection past the current rebuild. After it,
            // the first item is selected and the launch intent is handled once, so the intent is
            // processed over the default tab.
            HandlerCompat.postDelayed(handler, {
                presenter?.onMenuItemClicked(activeMenuItem)
                startIntent?.let {
                    presenter?.handleIntent(it, null)
                    startIntent = null
                }
            }, null, 50)

        }
    }

    /**
     * Depth-first walk through the child managers of visible fragments, recording a manager at its
     * depth only when it has back stack entries. Example: the activity manager with 2 entries goes
     * at 0, a visible tab's child manager with 0 entries is skipped, and its visible grandchild's
     * manager with 3 entries goes at 2. The result has size 2, and the deepest manager is at depth
     * 2.
     */
    private fun traverseManagers(
        rootManager: FragmentManager,
        fragmentManagers: SparseArray<FragmentManager>,
        depth: Int
    ) {
        if (rootManager.backStackEntryCount > 0) {
            fragmentManagers.put(depth, rootManager)
        }
        if (rootManager.fragments.isNotEmpty()) {
            for (fragment in rootManager.fragments.filterNotNull()) {
                if (fragment.isVisible) {
                    traverseManagers(
                        fragment.childFragmentManager,
                        fragmentManagers,
                        depth + 1
                    )
                }
            }
        }
    }

    private fun getInterstitialView(interstitial: Interstitial): InterstitialView {
        // The when is used as an expression with no else, so any new InterstitialStyle value fails
        // to compile here until it is mapped to a view.
        return when (interstitial.style) {
            InterstitialStyle.FullScreen -> {
                binding.fullscreenInterstitialView
            }
            InterstitialStyle.Notification -> {
                binding.notificationInterstitialView
            }
            InterstitialStyle.PopUp -> {
                binding.popupInterstitialView
            }
        }
    }

}
