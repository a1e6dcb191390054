package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import og.Schedulers
import ok.MultipartBody
import rf.SingleEmitter

/**
 * Uploads body as the avatar. Success is emitted only when the response id equals the id of
 * customerSubject.m0().
 */
class UpdateAvatarRequest(private val dataSource: CustomerDataSource,
    private val sessionToken: String,
    private val customer: Customer,
    private val body: MultipartBody.Part,
    private val emitter: SingleEmitter<Customer>) : () -> Unit {

  override operator fun invoke() {
    updateAvatar()
  }

  private fun updateAvatar() {
    // The response is combined with customerSubject.m0() through updatedWithCustomerDto rather
    // than stored as is.
    dataSource.customerService.updateAvatar(sessionToken, customer.id, body)
        .y(Schedulers.d())
        .subscribe(
            // ON SUCCESS
            { newCustomerDto ->
              val cachedCustomer = dataSource.customerSubject.m0()!!

              // only apply the response if it belongs to the cached customer
              if (cachedCustomer.id == newCustomerDto.id) {

                // create new customer with updated data
                val newCustomer = dataSource.updatedWithCustomerDto(cachedCustomer, newCustomerDto)

                // The emitter is signalled before customerSubject.e receives the new customer.
                emitter.safeOnSuccess(newCustomer)

                // update current customer data
                dataSource.customerSubject.e(newCustomer)
              }
            },
            // ON ERROR
            { error -> emitter.safeOnError(error) }
        )
  }
}
