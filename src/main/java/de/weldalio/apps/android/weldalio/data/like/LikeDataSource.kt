package de.weldalio.apps.android.weldalio.data.like

import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.Likeable
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import rf.b_2
import rf.s_2

/**
 * Reads a customer's likes and records or withdraws a like on a single item.
 */
interface LikeDataSource {

    fun getLikesForCustomer(customer: Customer): s_2<List<Like>>

    fun likeItem(item: Likeable): b_2

    fun dislikeItem(item: Likeable): b_2
}
