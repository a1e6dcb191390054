/*
 * Hosts an outfits screen: an OutfitsView child fragment placed in a shared base layout and driven
 * by an OutfitsPresenter built for the collection id in the fragment arguments. onCreate gets the
 * child view and builds the presenter from the arguments. onViewCreated then binds the layout and
 * adds that child to the container. replaceArgs handles a new collection id and position arriving
 * later. The binding exists only between onViewCreated and onDestroyView, and the child view must
 * be set in onCreate before the other callbacks use it.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentBaseControllerBinding
import javax.inject.Inject

@AndroidEntryPoint
class OutfitsController : Hilt_OutfitsController() {

    /**
     * Backing field for the view binding. It is null outside the view lifecycle, and the getter
     * turns any access in that window into an error instead of a null result.
     */
    private var _binding: FragmentBaseControllerBinding? = null
    private val binding get() = _binding
        ?: error("Cannot access view in after view destroyed and before view creation")

    /**
     * Filled by Hilt before onCreate runs, then passed on to each presenter built here.
     */
    @Inject
    lateinit var collectionRepository: CollectionRepository
    @Inject
    lateinit var customerRepository: CustomerRepository
    @Inject
    lateinit var analyticsRepository: AnalyticsRepository
    @Inject
    lateinit var connectionMonitor: ConnectionMonitor

    private lateinit var outfitsView: OutfitsView
    /**
     * Stays null when the arguments carry no collection id.
     */
    private var outfitsPresenter: OutfitsPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (activity != null) {
            // Reuses the child already registered under the tag after a restore, so a second
            // OutfitsView is not created beside the restored one.
            outfitsView = childFragmentManager.findFragmentByTag(OUTFIT_VIEW_TAG) as? OutfitsView
                ?: OutfitsView()
        }

        arguments?.let {
            val collectionId = it.getString(COLLECTION_ID)
            val selectedPosition = it.getInt(SELECTED_OUTFIT_POSITION, -1)

            if (collectionId != null) {
                val position = if (selectedPosition >= 0) selectedPosition else null
                outfitsView.outfitPosition = position

                // Built only when a collection id is present, and requireContext throws if the
                // fragment is not attached.
                outfitsPresenter = OutfitsPresenter(
                outfitsView,
                collectionId,
                collectionRepository,
                customerRepository,
                analyticsRepository,
                connectionMonitor,
                context = requireContext()
            )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentBaseControllerBinding.bind(view)

        // Skips both steps when an OutfitsView child already exists, for example when the view is
        // recreated after a restore, so the child is not added twice.
        if (!childFragmentManager.fragments.any { fragment -> fragment is OutfitsView }) {
            // set background
            ResourcesCompat.getDrawable(resources, R.drawable.background_product_gradient, null)?.let {
                binding.background.background = it
            }

            // set fragment
            if (!outfitsView.isAdded) {
                // The tag used here is the one onCreate looks up, which is what lets a restored
                // child be found again.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.base_fragment_container,
                        outfitsView,
                        OUTFIT_VIEW_TAG
                    )
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    override fun replaceArgs(args: Bundle) {
        // The current arguments Bundle is refilled in place with the new values from args, so they
        // survive recreation.
        super.replaceArgs(args)

        val collectionId = args.getString(COLLECTION_ID)
        val selectedPosition = args.getInt(SELECTED_OUTFIT_POSITION, -1)

        // Unlike onCreate, this needs a real position; a missing one (-1) leaves the screen
        // unchanged.
        if (collectionId != null && selectedPosition >= 0) {
            outfitsView.outfitPosition = selectedPosition
            OutfitsPresenter(
                outfitsView,
                collectionId,
                collectionRepository,
                customerRepository,
                analyticsRepository,
                connectionMonitor,
                context = requireContext()
            )
        }
    }

    companion object {

        /**
         * Argument keys read in both onCreate and replaceArgs.
         */
        const val COLLECTION_ID = "id"
        const val SELECTED_OUTFIT_POSITION = "selected_outfit_position"

        private const val OUTFIT_VIEW_TAG = "outfit_view"
    }
}
