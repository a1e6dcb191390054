/*
 * Hosts the store-locator screen as a child fragment found by TAG and attaches a
 * StoreLocatorPresenter built from the injected repositories and the preselected store id. On a
 * fresh start the id is read through replaceArgs. After recreation the child restored under TAG
 * gets a new presenter. onResume adds the child if it is missing, or otherwise pushes the current
 * id to its presenter. A later replaceArgs on a resumed controller updates that presenter and
 * invalidates it straight away.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.location.LocationRepository
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import javax.inject.Inject

@AndroidEntryPoint
class StoreLocatorController : Hilt_StoreLocatorController()
{
    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    /**
     * Holds the PRESELECTED_STORE_ID argument, or null when it is absent. It is handed to every
     * presenter built here and pushed to the existing one on resume.
     */
    private var defaultStoreId: String? = null

    /**
     * The constructed presenter is not kept here; later code reaches it only through the view's
     * presenter property.
     */
    private fun createStoreLocatorView(): StoreLocatorView
    {
        val storeLocatorView = StoreLocatorView()
        StoreLocatorPresenter(
            view = storeLocatorView,
            defaultStoreId = defaultStoreId,
            customerRepository = customerRepository,
            countryRepository = countryRepository,
            storeRepository = storeRepository,
            locationRepository = locationRepository,
            analyticsRepository = analyticsRepository,
            context = requireContext()
        )
        return storeLocatorView
    }

    private fun getStoreLocatorView(): StoreLocatorView?
    {
        return childFragmentManager.findFragmentByTag(TAG) as? StoreLocatorView
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // With no saved state, the arguments go through replaceArgs. On recreation, the fragment
        // manager restores the child fragment under TAG, so only a new presenter has to be
        // attached to it.
        if (savedInstanceState == null)
        {
            arguments?.let {
                replaceArgs(it)
            }
        }
        else
        {
            // Reads the id directly instead of calling replaceArgs, which skips super.replaceArgs
            // and its resumed-state check.
            defaultStoreId = arguments?.getString(PRESELECTED_STORE_ID)
            val storeLocatorView = getStoreLocatorView()
            storeLocatorView?.let {
                StoreLocatorPresenter(
                    view = it,
                    defaultStoreId = defaultStoreId,
                    customerRepository = customerRepository,
                    countryRepository = countryRepository,
                    storeRepository = storeRepository,
                    locationRepository = locationRepository,
                    analyticsRepository = analyticsRepository,
                    context = requireContext()
                )
            }
        }

        // Reports RESULT_OK with an empty Intent to the host activity on every creation, when that
        // activity implements the listener.
        val listener = (activity as? MainContract.NavigationActionListener)
        listener?.setResult(Activity.RESULT_OK, Intent())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(R.layout.fragment_base_controller, container, false)

        return view
    }

    override fun onResume()
    {
        super.onResume()

        // On the first resume no child exists yet, so it is created with the current
        // defaultStoreId and added to the child back stack. On later resumes the existing
        // presenter only gets the id, with no invalidate as in replaceArgs.
        when (val storeLocatorView = getStoreLocatorView())
        {
            null ->
            {
                childFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.base_fragment_container,
                        createStoreLocatorView(),
                        TAG
                    )
                    .addToBackStack(null)
                    .commit()
            }
            else ->
            {
                storeLocatorView.presenter?.setDefaultStoreId(defaultStoreId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        val listener = (activity as? MainContract.NavigationActionListener)
        listener?.showAppTitle(getString(R.string.store_locator_view_title))
    }

    override fun replaceArgs(args: Bundle)
    {
        super.replaceArgs(args)

        defaultStoreId = args.getString(PRESELECTED_STORE_ID)

        // Before RESUMED the presenter is not updated here, because the next onResume either
        // creates the child with the new id or passes the id to its presenter.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        {
            val storeLocatorView = childFragmentManager.findFragmentByTag(TAG) as? StoreLocatorView
            storeLocatorView?.presenter?.run {
                setDefaultStoreId(defaultStoreId)
                invalidate()
            }
        }
    }

    companion object
    {
        // The tag under which the child view is added and looked up again, including after
        // recreation.
        private const val TAG = "StoreLocatorFragment"

        // The argument key read in onCreate and replaceArgs.
        const val PRESELECTED_STORE_ID = "PRESELECTED_STORE_ID"
    }
}
