/*
 * Posts a share of one URL with its type for a customer, wrapped in a ShareRequestBody, then
 * completes the emitter on success or passes the error on.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.CompletableEmitter

class ShareRequest(private val dataSource: CustomerDataSource,
    private val sessionToken: String,
    private val customerId: String,
    private val type: String,
    private val url: String,
    private val emitter: CompletableEmitter) : () -> Unit {

  override fun invoke() {
    share()
  }

  private fun share() {

    // Errors are forwarded as is, with no invalid-session check.
    dataSource.customerService.share(sessionToken, customerId, ShareRequestBody(type, url))
        .subscribe(
            // ON SUCCESS
            { emitter.safeOnComplete() },

            // ON ERROR
            { error -> emitter.safeOnError(error) }
        )
  }
}
