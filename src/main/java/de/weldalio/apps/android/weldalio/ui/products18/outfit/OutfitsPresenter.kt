/*
 * Drives the outfits screen of a single collection. It loads the collection, decides whether its
 * video may play, and handles likes, sharing, retry and navigation requests from the view.
 * subscribe pairs connectivity events with the collection fetch, so each later connection change
 * replays the same collection against the new network status. The playback flags carry state
 * between view callbacks and those emissions, and unsubscribe clears the subscriptions so retry
 * can subscribe again. Sharing runs on the IO scheduler and reports back to the view on the main
 * thread.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.content.Context
import android.net.Uri

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository
import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.remote.ShareType
import de.weldalio.apps.android.weldalio.isConnectionFailure
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.ImageHelperFactory
import de.weldalio.apps.android.weldalio.util.LinkShortenerFactory

import java.lang.ref.WeakReference

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.core.Observable

class OutfitsPresenter(
    private val view: OutfitsContract.View,
    private val collectionId: String,
    private val collectionRepository: CollectionRepository,
    private val customerRepository: CustomerRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val connectionMonitor: ConnectionMonitor,
    context: Context
) :
    OutfitsContract.Presenter {

    /**
     * The context is held weakly so the presenter does not keep it alive. Sharing returns null
     * once it is gone.
     */
    private val context = WeakReference(context)
    private val disposables = CompositeDisposable()
    private var currentCollection: Collection? = null

    /**
     * This flag is recomputed from each connection status and is true only on a connected,
     * unmetered network.
     */
    private var playbackAllowed = false
    /**
     * This flag is sticky. Once it is set by the user or by an unmetered connection, it stays
     * true, so later metered statuses still prepare the player.
     */
    private var playbackRequested = false
    private var playerVisible = false
    /**
     * Despite the name, this flag guards the first collection emission. It is never reset, so a
     * retry does not track the collection again.
     */
    private var isFirstSubscription = true

    override fun selectProduct(product: Product, variant: ProductVariant) {
        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.PS_SELECT_PRODUCT, variant)

        view.navigateToProduct(product, variant)
    }

    override fun onNoContentButtonPressed() {
        view.navigateToStartPage()
    }

    override fun onPlaybackRequested() {
        // A second request is ignored. If no collection has arrived yet, only the flag is set, and
        // subscribe prepares the player when the collection comes in.
        if (!playbackRequested) {
            playbackRequested = true

            currentCollection?.let { collection ->
                view.preparePlayer(collection)
            }
        }
    }

    override fun onPlayerVisible(visible: Boolean) {
        // Repeated reports of the same visibility are dropped, so start and stop are sent only on
        // a change.
        if (visible == playerVisible) {
            return
        }
        playerVisible = visible

        if (visible) {
            view.startPlayer()
        } else {
            view.stopPlayer()
        }
    }

    override fun onRequestLike(): Boolean {
        // This call blocks until the customer source emits its first value.
        val isCustomerRegistered =
            customerRepository.loadCustomer().blockingFirst().isRegistered

        if (!isCustomerRegistered) {
            view.showLoginToLikeMessage()
        }
        return isCustomerRegistered
    }

    override fun onRetryButtonPressed() {
        view.hideContentMessage()
        retry()
    }

    override fun onShareCollectionClicked() {
        currentCollection?.let { collection -> shareCollection(collection) }
    }

    override fun subscribe() {
        view.showLoadIndicator(true)
        disposables.add(
            Observable.combineLatest(
                connectionMonitor.subscribeForEvents(),
                collectionRepository.fetchCollectionsByIds(listOf(collectionId)).toObservable(),
                ::Pair
            )
                .standardSubscription()
                .subscribe(
                    { (status, collections) ->
                        collections.firstOrNull()?.let { collection ->
                            view.showOutfits(collection, currentCollection != collection)
                            currentCollection = collection

                            playbackAllowed = status.connected && !status.isMetered
                            // On a connected but metered network, playbackAllowed is false, so the
                            // player is prepared only if playback was already requested. Once the
                            // flag is true, the player is prepared again on every later emission.
                            if (playbackAllowed || playbackRequested) {
                                playbackRequested = true
                                view.preparePlayer(collection)
                            }
                            view.showLoadIndicator(false)
                            trackCollection(collection)
                        } ?: view.showNoContentMessage()
                    },
                    { throwable ->
                        view.showLoadIndicator(false)
                        // A connection failure only shows the network message. Any other error is
                        // treated as a missing collection and tracked as such, and both kinds are
                        // logged below.
                        if (throwable.isConnectionFailure()) {
                            view.showNetworkErrorMessage()
                        } else {
                            view.showNoContentMessage()
                            analyticsRepository.trackSelectContentEvent(
                                AnalyticsEventType.COLLECTION_NOT_AVAILABLE,
                                collectionId
                            )
                        }
                        CrashReporter.logException(throwable)
                    }
                )
        )
    }

    override fun unsubscribe() {
        // clear, unlike dispose, leaves the composite usable, which retry relies on when it
        // subscribes again.
        disposables.clear()
    }

    private fun retry() {
        // Clearing first ends the old combined stream, so two subscriptions never update the view
        // at the same time.
        unsubscribe()
        subscribe()
    }

    /**
     * Get the first outfit image and generate a deep link to this collection for sharing.
     *
     * @param collection The collection to share.
     * @return Disposable of this action.
     */
    private fun shareCollection(collection: Collection): Disposable? {
        // The deep link carries the START_COLLECTION action and the collection id. It is shortened
        // for the view and also passed unshortened to customerRepository.share.
        val menuActionStartCollection =
            "https://app.shop.example/cmd?action=${MenuAction.START_COLLECTION}&id=${collection.id}"

        val context = context.get() ?: return null
        val firstOutfit = collection.outfits.firstOrNull() ?: return null

        // Does nothing when the collection has no outfits. The view receives
        // the short URL first, then the image Uri.
        return Observable.zip(
            ImageHelperFactory.getImageUriObservable(
                firstOutfit.getImageUrl(Outfit.Resolution.MID),
                context
            ),
            LinkShortenerFactory().createShortUrl(menuActionStartCollection),
            { imageUri: Uri, shortUrl: String -> Pair(shortUrl, imageUri) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { (shortUrl, imageUri) ->
                    view.shareCollection( shortUrl,imageUri)
                    // The share record and the analytics event happen only after the view has
                    // received both values.
                    customerRepository.share(ShareType.Outfit, menuActionStartCollection)
                    // track collection sharing
                    analyticsRepository.trackEvent(
                        AnalyticsEventType.PR_COLLECTION_SHARED,
                        collection.name
                    )
                },
                CrashReporter::logException
            )
    }

    private fun trackCollection(collection: Collection) {
        if (isFirstSubscription) {
            analyticsRepository.trackSelectContentEvent(
                AnalyticsEventType.PR_SELECT_COLLECTION,
                collection
            )
            isFirstSubscription = false
        }
    }

    init {
        // Registration happens during construction, so the view holds this presenter before any of
        // its callbacks can arrive.
        view.setPresenter(this)
    }
}
