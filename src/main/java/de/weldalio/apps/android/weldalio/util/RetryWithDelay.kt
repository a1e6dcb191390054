package de.weldalio.apps.android.weldalio.util

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import org.reactivestreams.Publisher

/**
 * Retry a Single with an exponential backoff.
 *
 * ```
 * return source
 *     .retryWithExponentialDelay(
 *      maxRetries = 2,
 *      initialRetryDelayMillis = 125
 *     )
 * ```
 * With base 2 and an initial delay of a thousand millis, the first retry would be 1 second in, then 2, then 4, 8, 16, 32 etc...
 */
internal class RetryWithDelay(
        private val maxRetries: Int,
        private val initialRetryDelayMillis: Long,
        private val base: Int) : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(attempts: Flowable<Throwable>): Publisher<*> {
        // Made once per apply call, so each subscription counts its own retries.
        val attemptCount = AtomicInteger()
        // After maxRetries retries, the next error is passed on instead of retrying.
        return attempts
                .flatMap{ error -> if (attemptCount.getAndIncrement() != maxRetries) Flowable.just<Throwable>(error) else Flowable.error<Throwable>(error) }
                .flatMap{
                    // Count is already incremented, so exponents start at 0: base 2, 300 ms gives
                    // 300, 600, 1200.
                    Flowable.timer(base.toDouble().pow(attemptCount.get() - 1)
                            .times(initialRetryDelayMillis)
                            .toLong(), TimeUnit.MILLISECONDS)
                }
    }
}
