package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MultipartBody
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Uploads body as the avatar. The subject is updated only when the response id equals the id of
 * customerSubject.value; success is emitted either way.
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
    // The response is combined with customerSubject.value through updatedWithCustomerDto rather
    // than stored as is.
    dataSource.customerService.updateAvatar(sessionToken, customer.id, body)
        .subscribeOn(Schedulers.io())
        .subscribe(
            // ON SUCCESS
            { newCustomerDto ->
              val cachedCustomer = dataSource.customerSubject.value!!

              // only apply the response if it belongs to the cached customer
              if (cachedCustomer.id == newCustomerDto.id) {

                // create new customer with updated data
                val newCustomer = with(dataSource) { cachedCustomer.updatedWithCustomerDto(newCustomerDto) }

                // The emitter is signalled before customerSubject.onNext receives the new customer.
                emitter.safeOnSuccess(newCustomer)

                // update current customer data
                dataSource.customerSubject.onNext(newCustomer)
              } else {
                // The customer changed meanwhile: the upload still succeeded for the customer it
                // was sent for, so success is emitted without touching the subject.
                emitter.safeOnSuccess(with(dataSource) { customer.updatedWithCustomerDto(newCustomerDto) })
              }
            },
            // ON ERROR
            { error -> emitter.safeOnError(error) }
        )
  }
}
