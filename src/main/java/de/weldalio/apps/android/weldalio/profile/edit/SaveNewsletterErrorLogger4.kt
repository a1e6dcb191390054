/*
 * Hands each Throwable it receives to CrashReporter.logException without rethrowing, so it can
 * serve as an RxJava error consumer.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import de.weldalio.apps.android.weldalio.util.CrashReporter

import io.reactivex.rxjava3.functions.Consumer

internal object SaveNewsletterErrorLogger4 : Consumer<Throwable> {

    override fun accept(throwable: Throwable) = CrashReporter.logException(throwable)

}
