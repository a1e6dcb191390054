package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.core.CompletableEmitter

/**
 * Invoking sends the email-marketing opt-out with both tokens; the customer and emitter go to the
 * handlers passed to subscribe.
 */
internal class OptOutEmailMarketingInvoker(
    private val dataSource: CustomerDataSource,
    private val sessionToken: String,
    private val emailToken: String,
    private val emitter: CompletableEmitter,
    private val customer: Customer
) : () -> Unit {
    override fun invoke() {
        dataSource.customerService.optOutEmailMarketing(sessionToken, emailToken).subscribe(
            OptOutEmailMarketingSuccessConsumer(dataSource, emitter, customer),
            OptOutEmailMarketingErrorConsumer(emitter)
        )
    }
}
