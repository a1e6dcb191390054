package de.weldalio.apps.android.weldalio.data.user.remote

import rf.c_2

/**
 * Logs in with the given request and device data. Customer state changes only in the success
 * consumer.
 */
class LoginAction(private val source: CustomerDataSource, private val requestBody: LoginRequest, private val deviceData: String,
                  private val emitter: c_2): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        val observable = source.customerService.login(requestBody, deviceData)
        observable.w(LoginSuccessConsumer(emitter, source), LoginErrorConsumer(emitter))
    }
}
