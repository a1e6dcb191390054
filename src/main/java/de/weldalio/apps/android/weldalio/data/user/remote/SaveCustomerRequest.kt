/*
 * Sends a profile update for one customer and reports the result through a Completable emitter.
 * Invoking the instance calls saveCustomer, which subscribes to the service call and hands each
 * response to SaveCustomerOnNext with the same data source, customer and emitter. Errors that
 * handleInvalidSessionToken accepts end in completion, not failure.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.Profile
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.CompletableEmitter

class SaveCustomerRequest(private val dataSource: CustomerDataSource,
    private val sessionToken: String,
    private val deviceData: String,
    private val customer: Customer,
    private val customerProfile: Profile,
    private val emitter: CompletableEmitter) : () -> Unit {

  override operator fun invoke() {
    saveCustomer()
  }

  private fun saveCustomer() {
    dataSource.customerService.updateCustomer(
        sessionToken,
        deviceData,
        customer.id, customerProfile
    )
        .subscribe(
            SaveCustomerOnNext(dataSource, customer, emitter),
            // ON ERROR
            { error ->
              if (dataSource.handleInvalidSessionToken(error)) {
                // An invalid session counts as handled, so callers see completion here.
                emitter.safeOnComplete()
                // Returning keeps safeOnError from also firing for the same error.
                return@subscribe
              }
              emitter.safeOnError(error)
            }
        )
  }
}
