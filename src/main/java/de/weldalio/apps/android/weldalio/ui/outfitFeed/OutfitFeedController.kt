package de.weldalio.apps.android.weldalio.ui.outfitFeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository
import de.weldalio.apps.android.weldalio.isConnectionFailure
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Shows the outfit feed of one collection, whose id comes in the "id" argument. The collection is
 * loaded once the device is online and handed to an [OutfitFeedView].
 */
@AndroidEntryPoint
class OutfitFeedController : Hilt_OutfitFeedController() {

    @Inject
    lateinit var collectionRepository: CollectionRepository

    @Inject
    lateinit var connectionMonitor: ConnectionMonitor

    private var outfitFeedView: OutfitFeedView? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reuses the view restored under OUTFIT_FEED_VIEW_TAG after recreation, so a second
        // instance is not built next to the restored one.
        outfitFeedView = childFragmentManager.findFragmentByTag(OUTFIT_FEED_VIEW_TAG) as? OutfitFeedView
            ?: OutfitFeedView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_base_controller, container, false)

        // The view is added only when none was restored, so recreating the controller never stacks
        // a second feed.
        if (childFragmentManager.findFragmentByTag(OUTFIT_FEED_VIEW_TAG) == null) {
            outfitFeedView?.let {
                childFragmentManager.beginTransaction()
                    .add(R.id.base_fragment_container, it, OUTFIT_FEED_VIEW_TAG)
                    .commit()
            }
        }

        return view
    }

    /**
     * Paired with the clear in onPause, so the collection is only loaded while the controller is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        loadCollection()
    }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    private fun loadCollection() {
        // Without a collection id there is nothing to show.
        val collectionId = arguments?.getString(COLLECTION_ID) ?: return

        // Waits for the first online status, then fetches the collection once.
        disposables.add(
            connectionMonitor.subscribeForEvents()
                .filter { it.connected }
                .firstOrError()
                .flatMap { collectionRepository.fetchCollectionsByIds(listOf(collectionId)) }
                .standardSubscription()
                .subscribe(
                    { collections ->
                        collections.firstOrNull()?.let { collection ->
                            outfitFeedView?.showCollection(collection)
                        } ?: outfitFeedView?.showNoContentMessage()
                    },
                    { throwable ->
                        // Connection failures offer a retry; any other error counts as an
                        // unavailable collection.
                        if (throwable.isConnectionFailure()) {
                            outfitFeedView?.showNetworkErrorMessage { retry() }
                        } else {
                            outfitFeedView?.showNoContentMessage()
                        }
                        CrashReporter.logException(throwable)
                    }
                )
        )
    }

    private fun retry() {
        disposables.clear()
        loadCollection()
    }

    companion object {
        const val COLLECTION_ID = "id"

        private const val OUTFIT_FEED_VIEW_TAG = "outfit_feed_view"
    }
}
