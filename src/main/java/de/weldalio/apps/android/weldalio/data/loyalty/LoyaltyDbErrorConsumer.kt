package de.weldalio.apps.android.weldalio.data.loyalty

import androidx.room.rxjava3.EmptyResultSetException
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

/**
 * suppresses empty result set errors caused by requesting data that is absent
 */
private object LoyaltyDbErrorConsumer : Consumer<Throwable> {
    /**
     * Every throwable except EmptyResultSetException reaches CrashReporter; nothing is rethrown.
     */
    override fun accept(dbThrowable: Throwable) {
        if (dbThrowable !is EmptyResultSetException) CrashReporter.logException(dbThrowable)
    }
}
