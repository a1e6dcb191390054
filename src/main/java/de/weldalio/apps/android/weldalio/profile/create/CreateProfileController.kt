/*
 * Runs a multi-step profile-creation flow inside one activity by swapping fragments into a single
 * container and building a new presenter for each step shown. On each resume it reads the loyalty
 * flag once. It then either reopens the step whose tagged fragment is still registered with the
 * fragment manager, or starts at country selection. Steps are chained through callback references
 * handed to their presenters: country context, mandatory profile, post-registration info, then
 * optional detail data, favourite-store info and the store locator, ending in finishWorkflow. The
 * loyaltyEnabled field set in onResume is read by the info step and by finishWorkflow.
 */
package de.weldalio.apps.android.weldalio.profile.create

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.profile.create.country.SelectCountryContextContract
import de.weldalio.apps.android.weldalio.profile.create.country.SelectCountryContextPresenter
import de.weldalio.apps.android.weldalio.profile.create.country.SelectCountryContextView
import de.weldalio.apps.android.weldalio.profile.create.detail.CreateProfileDetailContract
import de.weldalio.apps.android.weldalio.profile.create.detail.CreateProfileDetailPresenter
import de.weldalio.apps.android.weldalio.profile.create.detail.CreateProfileDetailView
import de.weldalio.apps.android.weldalio.profile.create.mandatory.CreateProfileContract
import de.weldalio.apps.android.weldalio.profile.create.mandatory.CreateProfilePresenter
import de.weldalio.apps.android.weldalio.profile.create.mandatory.CreateProfileView
import de.weldalio.apps.android.weldalio.profile.create.mandatory.postRegistrationInfo.PostRegistrationInfoContract
import de.weldalio.apps.android.weldalio.profile.create.mandatory.postRegistrationInfo.PostRegistrationInfoPresenter
import de.weldalio.apps.android.weldalio.profile.create.mandatory.postRegistrationInfo.PostRegistrationInfoView
import de.weldalio.apps.android.weldalio.profile.create.store.FavouriteStoreContract
import de.weldalio.apps.android.weldalio.profile.create.store.FavouriteStorePresenter
import de.weldalio.apps.android.weldalio.profile.create.store.FavouriteStoreView
import de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo.FavouriteStoreInfoContract
import de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo.FavouriteStoreInfoPresenter
import de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo.FavouriteStoreInfoView
import de.weldalio.apps.android.weldalio.standardSubscription
import javax.inject.Inject
import io.reactivex.rxjava3.disposables.Disposable

@AndroidEntryPoint
class CreateProfileController : Hilt_CreateProfileController() {

    /**
     * Same container id that every step's replace transaction targets, so each new step swaps out
     * the previous one.
     */
    override val contentViewId: Int = R.id.base_fragment_container

    override val tag: String = "CREATE_PROFILE_CONTROLLER"

    @Inject
    lateinit var translationRepository: TranslationRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var userInteractionRepository: UserInteractionRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    /**
     * Holds the subscriptions opened in onResume; onPause disposes and clears them, so a late
     * loyalty result cannot start a fragment transaction while the activity is paused.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * Stays false until the first successful emission after a resume, and keeps its last value
     * when the loyalty call fails.
     */
    private var loyaltyEnabled: Boolean = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_base_controller)

        // Locks the flow to portrait; the SuppressLint annotation above silences the lint warning
        // about fixing the orientation in code.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        // Disposing before super.onPause stops pending callbacks before the base class pauses;
        // clearing afterwards keeps the list from growing across pause and resume cycles.
        disposables.forEach {
            it.dispose()
        }

        disposables.clear()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // take(1) uses only the first emission, so each resume restores or starts the flow once;
        // the error branch falls back to the first step.
        disposables += loyaltyRepository
            .isLoyaltyEnabled()
            .take(1)
            .standardSubscription()
            .subscribe({
                // The value is nullable and compared with true, so a null value counts as
                // disabled.
                loyaltyEnabled = it.value == true

                // Restore the step whose fragment is still attached, otherwise start from the beginning
                if (!recoverFragment()) {
                    showCountryContextView()
                }
            }, {
                // On error the other steps are not recovered; if a later step's fragment was
                // attached, replace swaps it for the country view.
                showCountryContextView()
            })
    }

    /**
     * The toolbar Up arrow goes through the same back handling as the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Walks fragmentTags in list order, reopens the step of the first tag that still has a
     * fragment, and returns true; if more than one is found, the one earliest in the list wins,
     * for example CREATE_PROFILE_VIEW before CREATE_PROFILE_FAVORITE_STORE_VIEW.
     */
    private fun recoverFragment(): Boolean {
        fragmentTags.forEach { tag ->
            if (supportFragmentManager.findFragmentByTag(tag) != null) {
                when (tag) {
                    CREATE_PROFILE_VIEW_TAG -> showCreateProfileView()
                    CREATE_PROFILE_DETAIL_INFO_VIEW_TAG -> showDetailInfoView()
                    CREATE_PROFILE_CONTEXT_VIEW_TAG -> showCountryContextView()
                    CREATE_PROFILE_FAVORITE_STORE_VIEW_TAG -> showStoreLocator()
                    CREATE_PROFILE_DETAIL_VIEW_TAG -> showDetailView()
                    CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW_TAG -> showFavoriteStoreInfoView()
                }

                // forEach is inline, so this return leaves recoverFragment itself, not just the
                // lambda.
                return true
            }
        }

        return false
    }

    private fun showCountryContextView() {
        // Reuses a fragment already registered under the tag, so a restored fragment keeps its
        // state and no second copy is added; the cast throws if that tag holds a different
        // fragment type.
        val view = supportFragmentManager.findFragmentByTag(CREATE_PROFILE_CONTEXT_VIEW_TAG)
            ?.let {
                it as SelectCountryContextContract.View
            }
            ?: SelectCountryContextView().also {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.base_fragment_container, it, CREATE_PROFILE_CONTEXT_VIEW_TAG)
                    .commit()
            }

        // The presenter is not kept in a field here; its finish callback moves the flow to the
        // mandatory profile step.
        SelectCountryContextPresenter(
            view = view,
            customerRepository = customerRepository,
            countryRepository = countryRepository,
            loyaltyRepository = loyaltyRepository,
            onFinishCallback = ::showCreateProfileView
        )
    }

    private fun showCreateProfileView() {
        val view = supportFragmentManager.findFragmentByTag(CREATE_PROFILE_VIEW_TAG)
            ?: CreateProfileView().also {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.base_fragment_container, it, CREATE_PROFILE_VIEW_TAG)
                    .commit()
            }

        // viewModels() scopes the view model to this activity, so repeated calls get the same
        // instance and entered data survives when the step is rebuilt on resume.
        val viewModel: CreateProfileContract.ViewModel by viewModels()

        CreateProfilePresenter(
            view = view as CreateProfileContract.View,
            onFinishCallback = ::showDetailInfoView,
            persistentViewModel = viewModel,
            translationRepository = translationRepository,
            configRepository = configRepository,
            countryRepository = countryRepository,
            customerRepository = customerRepository,
            loyaltyRepository = loyaltyRepository,
            userInteractionRepository = userInteractionRepository,
            context = this
        )

        // Runs each time the step is shown, including when it is recovered on resume, so one visit
        // can log several events.
        analyticsRepository.trackNavigationEvent("START_REGISTER_USER", null)
    }

    private fun showDetailInfoView() {
        val view = supportFragmentManager.findFragmentByTag(CREATE_PROFILE_DETAIL_INFO_VIEW_TAG)
            ?: PostRegistrationInfoView().also {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.base_fragment_container, it, CREATE_PROFILE_DETAIL_INFO_VIEW_TAG)
                    .commit()
            }

        // loyaltyEnabled is copied at construction, so a later change to the field does not reach
        // this presenter; onSkip bypasses the detail step and goes to favourite-store info.
        PostRegistrationInfoPresenter(
            view = view as PostRegistrationInfoContract.View,
            onNext = ::showDetailView,
            onSkip = ::showFavoriteStoreInfoView,
            loyaltyEnabled = loyaltyEnabled
        )

        analyticsRepository.trackNavigationEvent("START_PREPARE_ADDITIONAL_DATA", null)
    }

    private fun showDetailView() {
        val view = supportFragmentManager.findFragmentByTag(CREATE_PROFILE_DETAIL_VIEW_TAG)
            ?: CreateProfileDetailView().also {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.base_fragment_container, it, CREATE_PROFILE_DETAIL_VIEW_TAG)
                    .commit()
            }

        // Activity-scoped like the mandatory step's view model, so detail input persists while
        // this activity lives.
        val viewModel: CreateProfileDetailContract.ViewModel by viewModels()

        CreateProfileDetailPresenter(
            view = view as CreateProfileDetailContract.View,
            onFinishCallback = ::showFavoriteStoreInfoView,
            persistentViewModel = viewModel,
            customerRepository = customerRepository,
            countryRepository = countryRepository,
            analyticsRepository = analyticsRepository,
            translationRepository = translationRepository
        )

        analyticsRepository.trackNavigationEvent("START_REGISTER_ADDITIONAL_DATA", null)
    }

    private fun showFavoriteStoreInfoView() {
        val view =
            supportFragmentManager.findFragmentByTag(CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW_TAG)
                ?: FavouriteStoreInfoView().also {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.base_fragment_container,
                            it,
                            CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW_TAG
                        )
                        .commit()
                }

        // Skipping here ends the whole flow without the store locator.
        FavouriteStoreInfoPresenter(
            view = view as FavouriteStoreInfoContract.View,
            onNext = ::showStoreLocator,
            onSkip = ::finishWorkflow,
            analyticsRepository = analyticsRepository
        )

        analyticsRepository.trackNavigationEvent("START_PREPARE_STORE_LOCATOR", null)
    }

    private fun showStoreLocator() {
        val view = supportFragmentManager.findFragmentByTag(CREATE_PROFILE_FAVORITE_STORE_VIEW_TAG)
            ?: FavouriteStoreView().also {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.base_fragment_container, it, CREATE_PROFILE_FAVORITE_STORE_VIEW_TAG)
                    .commit()
            }

        // Both skipping and finishing the store selection end the flow the same way.
        FavouriteStorePresenter(
            view = view as FavouriteStoreContract.View,
            customerRepository = customerRepository,
            analyticsRepository = analyticsRepository,
            onSkipCallback = ::finishWorkflow,
            onFinishCallback = ::finishWorkflow
        )

        analyticsRepository.trackNavigationEvent("START_REGISTER_STORE_LOCATOR", null)
    }

    /**
     * With loyalty enabled, the profile screen is started through an action intent before this
     * activity closes; otherwise the activity just finishes. finish() runs in both cases.
     */
    private fun finishWorkflow() {
        if (loyaltyEnabled) {
            IntentFactory(this)
                .createActionIntent(MenuAction.START_PROFILE)
                .also {
                    startActivity(it)
                }
        }

        finish()
    }

    companion object {
        /**
         * These strings key every findFragmentByTag lookup; renaming one means a fragment saved
         * under the old tag is no longer found on recovery.
         */
        private const val CREATE_PROFILE_CONTEXT_VIEW_TAG = "CREATE_PROFILE_CONTEXT_VIEW"
        private const val CREATE_PROFILE_VIEW_TAG = "CREATE_PROFILE_VIEW"
        private const val CREATE_PROFILE_DETAIL_INFO_VIEW_TAG = "CREATE_PROFILE_DETAIL_INFO_VIEW"
        private const val CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW_TAG = "CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW"
        private const val CREATE_PROFILE_FAVORITE_STORE_VIEW_TAG = "CREATE_PROFILE_FAVORITE_STORE_VIEW"
        private const val CREATE_PROFILE_DETAIL_VIEW_TAG = "CREATE_PROFILE_DETAIL_VIEW"

        /**
         * The order sets recovery priority only and differs from the flow order: the mandatory
         * profile step is checked first and the country step fourth.
         */
        private val fragmentTags = listOf(
            CREATE_PROFILE_VIEW_TAG,
            CREATE_PROFILE_DETAIL_VIEW_TAG,
            CREATE_PROFILE_DETAIL_INFO_VIEW_TAG,
            CREATE_PROFILE_CONTEXT_VIEW_TAG,
            CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW_TAG,
            CREATE_PROFILE_FAVORITE_STORE_VIEW_TAG
        )
    }
}
