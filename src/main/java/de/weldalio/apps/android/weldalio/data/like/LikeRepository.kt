/*
 * Keeps the signed-in customer's likes as a map in a BehaviorSubject that callers observe, and
 * syncs that map with the remote data source. The init block follows the customer stream. When the
 * customer id changes, it clears the map and calls getLikes, which fetches in the background if
 * the cache is dirty or too old. likeItem and dislikeItem change the map first and cancel any
 * running fetch. They then call the remote source and revert the local change on error. For
 * unregistered customers, these calls just complete.
 */
package de.weldalio.apps.android.weldalio.data.like

import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.Likeable
import de.weldalio.apps.android.weldalio.data.like.models.OutfitLike
import de.weldalio.apps.android.weldalio.data.like.models.ProductLike
import de.weldalio.apps.android.weldalio.data.like.remote.LikeRemoteDataSource
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class LikeRepository(
    private val remoteDataSource: LikeRemoteDataSource,
    private val userInteractionRepository: UserInteractionRepository,
    customerRepository: CustomerRepository
) {

    private var currentCustomer: Customer? = null

    private var refreshLikeablesDisposable: Disposable? = null
    private var customerLikeDisposable: Disposable? = null
    private val customerDisposable: Disposable

    /**
     * Set whenever the local state may differ from the server; this forces the next getLikes to
     * refetch regardless of age.
     */
    private var likeablesCacheIsDirty = AtomicBoolean(true)

    /**
     * Epoch seconds of the last successful fetch; 0 makes the age check treat the data as expired.
     */
    private var syncTimeStamp = AtomicLong(0)

    companion object {
        // Lifetime in seconds (1800), compared with epoch seconds: a sync at 1000 goes stale once
        // the clock reaches 2800.
        const val likesLifeTimeMax: Long = 30 * 60 // 30min cache timeout of like items
    }

    /**
     * The stored map of likes, keyed by their unique identifier.
     */
    private val customerLikeMapSubject = BehaviorSubject.createDefault(mapOf<String, Like>())

    private fun invalidateCaches() {
        likeablesCacheIsDirty.set(true)
    }

    init {
        // Remembers the last customer id, so repeated emissions for the same customer do not reset
        // and refetch the likes.
        var currentUserId : String? = null
        customerDisposable = customerRepository
            .loadCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe({ customer ->
                if (customer.id != currentUserId) {
                    currentUserId = customer.id
                    currentCustomer = customer
                    customerLikeDisposable?.dispose()
                    // Emptying the map first keeps the previous customer's likes from showing
                    // while the new ones load.
                    customerLikeMapSubject.onNext(mapOf())
                    invalidateCaches()
                    // Subscribing triggers the refresh check in getLikes; results arrive through
                    // the subject, so both callbacks are empty.
                    customerLikeDisposable = getLikes()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ }, { })
                }
            }, { error ->
                invalidateCaches()
                // A failed customer load marks the cache dirty, so a later getLikes refetches.
                CrashReporter.logException(error)
            })
    }

    private fun isCustomerRegistered(): Boolean {
        return currentCustomer?.isRegistered ?: false
    }

    fun isLikedObservable(item: Likeable): Observable<Boolean> {
        return customerLikeMapSubject.map { it.containsKey(item.uniqueIdentifier) }
    }

    fun isLiked(item: Likeable): Boolean {
        return customerLikeMapSubject.value?.containsKey(item.uniqueIdentifier) ?: false
    }

    fun likeItem(item: Likeable): Completable {
        if (!isCustomerRegistered()) {
            // Likes are not stored for unregistered customers, and neither local nor remote state
            // is touched.
            return Completable.complete()
        }
        // Add interaction points for liking
        GlobalScope.launch {
            userInteractionRepository.addInteractionPoints(4)
        }
        synchronized(this) {
            // Cancelling an in-flight fetch keeps its older result from replacing the optimistic
            // change made just below.
            refreshLikeablesDisposable?.dispose()
        }
        // Updated before the request, so observers see the like at once; a type that getLike does
        // not handle throws NotImplementedError here.
        likeLocally(item)
        likeablesCacheIsDirty.set(true)
        return remoteDataSource.likeItem(item)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .doOnError {
                // Undo local like on error
                dislikeLocally(item)
                likeablesCacheIsDirty.set(true)
            }
    }

    fun dislikeItem(item: Likeable): Completable {
        if (!isCustomerRegistered()) {
            return Completable.complete()
        }
        synchronized(this) {
            refreshLikeablesDisposable?.dispose()
        }
        dislikeLocally(item)
        likeablesCacheIsDirty.set(true)
        return remoteDataSource.dislikeItem(item)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .doOnError {
                // Undo local dislike on error
                likeLocally(item)
                likeablesCacheIsDirty.set(true)
            }
    }

    fun getLikes(): Observable<Map<String, Like>> {
        // If the data must be refreshed
        GlobalScope.launch {
            // Runs off the caller's thread. With no dirty flag, a sync at 1000 and a time of 2800
            // give 1000 + 1800 <= 2800, so it refreshes.
            if (likeablesCacheIsDirty.get() ||
                syncTimeStamp.get() + likesLifeTimeMax <= Date().time / 1000
            ) {
                // Without a loaded customer, nothing is fetched and the current map is returned as
                // is.
                currentCustomer?.let { customer ->
                    refreshLikes(customer)
                }
            }
        }
        return customerLikeMapSubject
    }

    /**
     * Fetches the likes of the given customer and replaces the locally stored map with them.
     */
    private fun refreshLikes(customer: Customer) {
        synchronized(this) {
            // Held under the lock so that a newer refresh, like or dislike cancels the older
            // fetch.
            refreshLikeablesDisposable?.dispose()
            refreshLikeablesDisposable = remoteDataSource
                .getLikesForCustomer(customer)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Consumer<List<Like>> {
                    override fun accept(customerLikes: List<Like>) {
                        // Publishes the new map and records the fetch time together; the returned
                        // seconds become the new syncTimeStamp.
                        syncTimeStamp.updateAndGet {
                            customerLikeMapSubject.onNext(
                                customerLikes.associate {
                                    // Keys are rebuilt from type and id, so a like of type T for
                                    // item 42 is stored under T_42; with duplicate keys, the last
                                    // like in the list wins.
                                    getUniqueIdentifier(it) to it
                                }
                            )
                            // Return new timestamp
                            Date().time / 1000
                        }
                    }
                }, { error ->
                    invalidateCaches()
                    // A failed fetch keeps the old map and marks it dirty, so the next getLikes
                    // retries.
                    CrashReporter.logException(error)
                })
        }
    }

    /**
     * Get the unique identifier of the given like
     */
    private fun getUniqueIdentifier(like: Like): String {
        return like.type + "_" + like.itemId
    }

    /**
     * Toggles the liked state of the given likeable
     */
    fun toggleLike(item: Likeable): Completable {
        // Decides from the local map, which may still hold an optimistic state that the server has
        // not confirmed.
        if (isLiked(item)) {
            return dislikeItem(item)
        } else
            return likeItem(item)
    }

    /**
     * Creates the like for the given likeable
     */
    private fun getLike(likeable: Likeable): Like {
        // Only product and outfit types are handled; any other type throws NotImplementedError.
        return when (likeable.type) {
            ProductLike.TYPE -> ProductLike(likeable.itemId)
            OutfitLike.TYPE -> OutfitLike(likeable.itemId)
            else -> throw NotImplementedError()
        }
    }

    /**
     * Set a likeable to locally in liked state
     */
    private fun likeLocally(item: Likeable) {
        // Copies the current map, edits the copy and emits it, so subscribers get a new map and
        // the previous one stays unchanged.
        customerLikeMapSubject.value?.toMutableMap()?.let {
            it[item.uniqueIdentifier] = getLike(item)
            customerLikeMapSubject.onNext(it)
        }
    }

    /**
     * Set a likeable locally to unliked
     */
    private fun dislikeLocally(item: Likeable) {
        customerLikeMapSubject.value?.toMutableMap()?.let {
            it.remove(item.uniqueIdentifier)
            customerLikeMapSubject.onNext(it)
        }
    }

    fun preferredVariant(product: Product): ProductVariant {
        // Picks the first variant marked liked, otherwise the last variant; an empty variant list
        // makes last() throw NoSuchElementException.
        return product.variants.firstOrNull { it.isLiked } ?: product.variants.last()
    }

}
