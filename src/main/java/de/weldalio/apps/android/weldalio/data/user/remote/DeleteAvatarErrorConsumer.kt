/*
 * Passes any failure of the avatar deletion request straight to the Single emitter through
 * safeOnError, leaving the customer subject unchanged.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

class DeleteAvatarErrorConsumer(private val emitter: SingleEmitter<Customer>): Consumer<Throwable> {

    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
