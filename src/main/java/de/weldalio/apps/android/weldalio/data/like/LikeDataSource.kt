/*
 * Contract for reading a customer's likes and for adding or removing a like on a Likeable item,
 * each exposed as an RxJava Single or Completable.
 */
package de.weldalio.apps.android.weldalio.data.like

import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.Likeable
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface LikeDataSource {

    fun getLikesForCustomer(customer: Customer): Single<List<Like>>

    /**
     * Completes with no value; success or failure arrives only as the Completable's terminal
     * signal.
     */
    fun likeItem(item: Likeable): Completable

    fun dislikeItem(item: Likeable): Completable
}
