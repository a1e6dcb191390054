/*
 * Retries a Single through RetryWithDelay, up to maxRetries times; with default arguments the
 * retries wait 300, 600, then 1200 milliseconds.
 */
@file:JvmName("RetryWithDelayKt")

package de.weldalio.apps.android.weldalio.util

import io.reactivex.rxjava3.core.Single

fun <T : Any> Single<T>.retryWithExponentialDelay(
    maxRetries: Int,
    initialRetryDelayMillis: Long = 300,
    base: Int = 2
): Single<T> =
    this.retryWhen(RetryWithDelay(maxRetries, initialRetryDelayMillis, base))
