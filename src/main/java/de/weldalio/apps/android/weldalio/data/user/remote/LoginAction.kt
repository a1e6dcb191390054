/*
 * Sends a login request with device data. LoginSuccessConsumer completes the emitter and publishes
 * the logged-in customer, and LoginErrorConsumer forwards any failure.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import io.reactivex.rxjava3.core.CompletableEmitter

class LoginAction(private val source: CustomerDataSource, private val requestBody: LoginRequest, private val deviceData: String,
                  private val emitter: CompletableEmitter): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        val observable = source.customerService.login(requestBody, deviceData)
        observable.subscribe(LoginSuccessConsumer(emitter, source), LoginErrorConsumer(emitter))
    }
}
