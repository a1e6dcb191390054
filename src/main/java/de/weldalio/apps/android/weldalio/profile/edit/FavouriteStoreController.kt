/*
 * Runs a two-step activity for choosing a favourite store and reports the outcome to its caller
 * through the activity result. On creation it locks portrait orientation and shows an info screen,
 * whose presenter can either move on to the store locator or cancel. The locator screen's
 * presenter can then cancel or save. Each step replaces the previous fragment in the one
 * container. Every exit passes through finishWorkflow, which sets RESULT_OK only after a save and
 * RESULT_CANCELED otherwise.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.profile.create.store.FavouriteStorePresenter
import de.weldalio.apps.android.weldalio.profile.create.store.FavouriteStoreView
import de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo.FavouriteStoreInfoPresenter
import de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo.FavouriteStoreInfoView

import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList

import javax.inject.Inject

@AndroidEntryPoint
class FavouriteStoreController : Hilt_FavouriteStoreController() {
    companion object {
        private const val CREATE_PROFILE_FAVORITE_STORE_VIEW_TAG =
            "CREATE_PROFILE_FAVORITE_STORE_VIEW"
        private const val CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW_TAG =
            "CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW"
    }

    /**
     * Subscriptions held here are disposed and the list emptied in onPause.
     */
    private val disposables: MutableList<Disposable> = ArrayList()

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    /**
     * The result must be set before finish() so the caller receives it; both cancel callbacks pass
     * false and the save callback passes true.
     */
    private fun finishWorkflow(withResult: Boolean) {
        if (withResult) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private fun showFavoriteStoreInfoView() {
        val favoriteStoreInfoView =
            supportFragmentManager.findFragmentByTag(
                CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW_TAG
            )
        // For a restored fragment with this tag, only a new presenter is attached. If a fragment
        // of another type holds the tag, neither a view nor a presenter is set up.
        @Suppress("LocalVariableName")
        if (favoriteStoreInfoView == null) {
            val view =
                FavouriteStoreInfoView()
            val bundle = Bundle()
            // Supplies the cancel string as the info view's negative button title argument.
            bundle.putInt(
                FavouriteStoreInfoView.NEGATIVE_BUTTON_TITLE_RES,
                R.string.button_cancel
            )
            view.arguments = bundle
            FavouriteStoreInfoPresenter(
                view,
                ::showStoreLocator,
                { finishWorkflow(false) },
                analyticsRepository
            )
            // replace is used without addToBackStack, so no back stack entry is created for this
            // screen.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.base_fragment_container,
                    view,
                    CREATE_PROFILE_FAVORITE_STORE_INFO_VIEW_TAG
                )
                .commit()
        } else if (favoriteStoreInfoView is FavouriteStoreInfoView) {
            FavouriteStoreInfoPresenter(
                favoriteStoreInfoView,
                ::showStoreLocator,
                { finishWorkflow(false) },
                analyticsRepository
            )
        }
    }

    /**
     * Passed to the info presenter as its next-step callback. It acts only when no store view
     * exists under its tag, so calling it again while the locator is shown adds nothing.
     */
    fun showStoreLocator() {
        val favouriteStoreFragment = supportFragmentManager.findFragmentByTag(CREATE_PROFILE_FAVORITE_STORE_VIEW_TAG)
        @Suppress("LocalVariableName")
        if (favouriteStoreFragment == null) {
            val view =
                FavouriteStoreView()
            val bundle = Bundle()
            bundle.putInt(
                FavouriteStoreView.NEGATIVE_BUTTON_RESOURCE,
                R.string.button_cancel
            )
            bundle.putInt(
                FavouriteStoreView.POSITIVE_BUTTON_RESOURCE,
                R.string.action_save
            )
            view.arguments = bundle
            // finishWorkflow(false) and finishWorkflow(true) let the presenter end the activity as
            // either cancelled or successful.
            FavouriteStorePresenter(
                view,
                customerRepository,
                analyticsRepository,
                { finishWorkflow(false) },
                { finishWorkflow(true) })
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.base_fragment_container,
                    view,
                    CREATE_PROFILE_FAVORITE_STORE_VIEW_TAG
                )
                .commit()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_base_controller)
        // Fixed to portrait; the lint suppression on onCreate covers this assignment.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        showFavoriteStoreInfoView()
    }

    override fun onPause() {
        // Disposing here ends subscriptions whenever the activity leaves the foreground. Clearing
        // the list afterwards keeps disposed entries from being disposed again on a later pause.
        for (disposable in disposables) {
            disposable.dispose()
        }
        disposables.clear()
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes to the back dispatcher, so it behaves like a back press; returning
        // true marks the event as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
