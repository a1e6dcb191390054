/*
 * Shows the edit-profile screen as a child fragment of this controller and connects it to a
 * presenter once the view exists. When the view is created, it sets the host activity's logo and
 * title if that activity implements the navigation listener. It then finds or adds the
 * EditProfileView under a fixed tag in the shared container. Finally it builds an
 * EditProfilePresenter from that view, the activity-scoped view model and the seven injected
 * repositories, so injection must be complete before onViewCreated runs.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract

import javax.inject.Inject

@AndroidEntryPoint
class EditProfileController : Hilt_EditProfileController() {

    companion object {
        /**
         * Lookup key for the child fragment, so a fragment restored after recreation is reused
         * instead of a second copy being added.
         */
        private const val EDIT_PROFILE_FRAGMENT_TAG = "EDIT_PROFILE_FRAGMENT"
    }

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    private fun showEditProfileView() {
        val editProfileFragment = this.childFragmentManager.findFragmentByTag(EDIT_PROFILE_FRAGMENT_TAG)

        val view: EditProfileContract.View =
            if (editProfileFragment == null) {
                val fragment = EditProfileView()
                this.childFragmentManager
                    .beginTransaction()
                    .add(R.id.base_fragment_container, fragment, EDIT_PROFILE_FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commit()
                fragment
            } else {
                // Any fragment stored under this tag must implement EditProfileContract.View, or
                // this cast throws ClassCastException.
                editProfileFragment as EditProfileContract.View
            }

        // Scoped to the activity, so the same view model instance outlives this fragment's view
        // and is handed to each new presenter after recreation.
        val viewModel by activityViewModels<EditProfileContract.ViewModel>()
        EditProfilePresenter(
            view,
            viewModel,
            loyaltyRepository,
            storeRepository,
            analyticsRepository,
            countryRepository,
            customerRepository,
            configRepository,
            translationRepository
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: Activity? = activity
        if (activity is MainContract.NavigationActionListener) {
            activity.showNYLogo(true)
            activity.showAppTitle(getString(R.string.edit_profile_title))
        }

        showEditProfileView()
    }
}
