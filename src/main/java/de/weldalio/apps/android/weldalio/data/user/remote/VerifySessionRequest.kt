package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.toJSONString
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.CompletableEmitter

class VerifySessionRequest(private val dataSource: CustomerDataSource,
    private val emitter: CompletableEmitter) : () -> Unit {

  override operator fun invoke() {
    verifySession()
  }

  private fun verifySession() {

    // Get cached customer
    val cachedCustomer = dataSource.customerSubject.value

    // This throws from invoke itself instead of signalling emitter, so the caller of invoke must
    // catch it.
    if (cachedCustomer == null) {
      throw IllegalStateException("cannot update customer 'null'")
    }

    val customerSession = cachedCustomer.session

    val sessionToken = customerSession?.token

    // Without a session token there is nothing to verify, so the request completes with no network
    // call.
    if (sessionToken == null) {
      emitter.safeOnComplete()
      return
    }

    val deviceDataJson = dataSource.deviceData.toJSONString(dataSource.moshi)

    // Get updated customer object from api
    dataSource.customerService.verify(
        sessionToken,
        deviceDataJson, cachedCustomer.id
    )
        .subscribe(
            // ON SUCCESS
            { customerSessionResponse ->

              // update data store if user did not log out in the meanwhile
              val cachedCustomer = dataSource.customerSubject.value ?: run {
                emitter.safeOnComplete()
                return@subscribe
              }

              cachedCustomer.let { customer ->
                customerSessionResponse.let {

                  // check if server send a valid customer object
                  // and update customer only if objects actually match
                  val sessionCustomer = it.customer
                  // A response without a customer never matches here. The stored value is kept,
                  // yet the request still completes.
                  if (sessionCustomer?.id == customer.id) {

                    val newCustomer = it.toCustomer()
                    dataSource.customerSubject.onNext(newCustomer)
                  }
                }
              }

              emitter.safeOnComplete()
            }, {
          // ON ERROR
          if (!dataSource.handleInvalidSessionToken(it)) {
            // Errors taken by handleInvalidSessionToken skip CrashReporter but still reach emitter
            // as a failure.
            CrashReporter.logException(it)
          }

          emitter.safeOnError(it)
        })
  }
}
