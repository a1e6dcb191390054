/*
 * Handles a failed user-details load: on a 404, the matching customer's context loses its cached
 * details. Errors are then logged.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import retrofit2.HttpException
import java.net.HttpURLConnection
import io.reactivex.rxjava3.functions.Consumer

class UserDetailsErrorConsumer(private val loyaltyRepository: LoyaltyRepository, private val customerId: String) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (throwable is HttpException) {
            // code 404: drop the in-memory user details of this customer
            if (throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                loyaltyRepository.loyaltyContextSubject.value?.let {
                    if (it.customerId == customerId) {
                        loyaltyRepository.loyaltyContextSubject.onNext(it.copy(detail = null))
                    } else {
                        // A 404 while another customer's context is current returns without
                        // logging; with no context, logging still happens.
                        return
                    }
                }
            }
        }

        CrashReporter.logException(throwable)
    }
}
