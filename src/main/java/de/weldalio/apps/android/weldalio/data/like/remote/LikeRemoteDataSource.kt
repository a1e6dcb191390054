/*
 * Sends likes and dislikes to the remote LikeService and loads a customer's likes, wrapping each
 * call in an Rx Completable or Single. Every operation first waits on ConnectionMonitor for the
 * first event reporting a connection. It then reads a session token and calls the service on the
 * io scheduler. likeItem and dislikeItem go through like and dislike, which fetch the current
 * customer from CustomerRepository, while getLikesForCustomer uses the customer passed in. A
 * failed load or missing session yields an empty list of likes, whereas like and dislike report
 * such cases as errors.
 */
package de.weldalio.apps.android.weldalio.data.like.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.like.LikeDataSource
import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.Likeable
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LikeRemoteDataSource(private val likeService : LikeService, private val customerRepository : CustomerRepository, private val connectionMonitor : ConnectionMonitor) : LikeDataSource {

    val disposables = CompositeDisposable()

    override fun likeItem(item: Likeable): Completable {
         return this.like(item.itemId, item.type)
    }

    override fun dislikeItem(item: Likeable): Completable {
        return this.dislike(item.itemId, item.type)
    }

    /**
     * Emits one list: the service's likes, or an empty list when the customer has no session
     * token. A failed load is also turned into an empty list instead of an error.
     */
    override fun getLikesForCustomer(customer: Customer): Single<List<Like>> {
        return Single.create<List<Like>> { emitter ->
            val subscriptions = CompositeDisposable()
            // Binding the composite to the emitter means disposing the Single also disposes the
            // connection wait and any pending loadLikes call, since both are added to it.
            emitter.setDisposable(subscriptions)
            // Acts once, on the first event whose connected flag is true; offline events are
            // dropped by the filter.
            subscriptions.add(connectionMonitor.subscribeForEvents().filter { connectionEvent ->
                connectionEvent.connected
            }.take(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe {

                    // The token comes from the given customer, not the repository, so a missing
                    // session or null token skips the network call.
                    val sessionToken = customer.session?.token
                    when (sessionToken) {
                        is String -> {
                            // A service result of two likes becomes a two-element list built by
                            // toList; any load error falls through to the second handler and emits
                            // an empty list.
                            subscriptions.add(this@LikeRemoteDataSource.likeService.loadLikes(sessionToken, customer.id).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({ likes ->
                                emitter.safeOnSuccess(likes.toList())
                            },
                                { emitter.safeOnSuccess(emptyList()) }))
                        }
                        else -> {
                            // Without a session there are no likes to load
                            emitter.safeOnSuccess(emptyList())

                        }
                    }
            })
        }
    }

    // Loads the current customer synchronously
    private val blockingCustomer : Customer?
        get() = this.customerRepository.loadCustomer().blockingFirst()


    /**
     * Completes when the service call completes, and fails with the error from the connection
     * monitor or from the service.
     */
    private fun dislike(objectId: String, type: String): Completable {
        return Completable.create { emitter ->

            this.connectionMonitor.subscribeForEvents().filter { connectionEvent ->
                connectionEvent.connected
            }.take(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({

                // blockingFirst holds this io thread until the repository emits its first customer
                // value.
                val customer = this.blockingCustomer
                val sessionToken = customer?.session?.token
                when (sessionToken) {
                    is String -> {
                        // customer cannot be null here, because the String token was read through
                        // it, so the !! assertion holds.
                        this@LikeRemoteDataSource.likeService.dislike(sessionToken, customer!!.id,
                                body = LikeRequestBody(objectId, type)).subscribeOn(Schedulers.io()).subscribe({
                            emitter.safeOnComplete()
                        },
                                { error ->
                                    emitter.safeOnError(error)
                                })
                    }
                    else -> {
                        // A missing customer, session or token is reported as an error rather than
                        // completing silently.
                        emitter.safeOnError(IllegalStateException("missing session token"))

                    }
                }
            }, { error -> emitter.safeOnError(error) })
        }
    }

    /**
     * Same steps as dislike; only the service endpoint called differs.
     */
    private fun like(objectId: String, type: String): Completable {
        return Completable.create { emitter ->

            this.connectionMonitor.subscribeForEvents().filter { connectionEvent ->
                connectionEvent.connected
            }.take(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({

                val customer = this.blockingCustomer
                val sessionToken = customer?.session?.token
                when (sessionToken) {
                    is String -> {
                        this@LikeRemoteDataSource.likeService.like(sessionToken, customer!!.id,
                                body = LikeRequestBody(objectId, type)).subscribeOn(Schedulers.io()).subscribe({
                            emitter.safeOnComplete()
                        },
                                { error ->
                                    emitter.safeOnError(error)
                                })
                    }
                    else -> {
                        emitter.safeOnError(IllegalStateException("missing session token"))

                    }
                }
            }, { error -> emitter.safeOnError(error) })
        }
    }

}
