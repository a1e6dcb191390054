/*
 * After an email marketing opt-out succeeds, copies the returned email token and preferences into
 * the cached customer and then completes the emitter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

class OptOutEmailMarketingSuccessConsumer(private val source: CustomerDataSource,
                                          private val emitter: CompletableEmitter,
                                          private val customer: Customer) : Consumer<EmailOptOutResponse> {

    override fun accept(response: EmailOptOutResponse) {
        // With no cached customer, or one whose id differs from the given customer, the subject
        // stays unchanged but the emitter still completes.
        source.customerSubject.value?.let {
            if (it.id == customer.id) {
                val customerWithEmailToken = it.copy(emailToken = response.emailToken, preferences = response.preferences)
                source.customerSubject.onNext(customerWithEmailToken)
            }
        }
        emitter.safeOnComplete()
    }
}
