/*
 * Click listener that turns rapid repeated clicks into one: each click feeds a subject, and only
 * the first click in each threshold window reaches onSingleClick on the main thread.
 */
package de.weldalio.apps.android.weldalio.util

import android.view.View
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.functions.Consumer

class SingleClickListener(
    threshold: Long = THRESHOLD_MILLIS,
    val onSingleClick: (View) -> Unit
) : View.OnClickListener {

    companion object {
        const val THRESHOLD_MILLIS = 750L
    }

    private val publishSubject: PublishSubject<View> = PublishSubject.create()

    /**
     * Example with the default 750 ms: clicks at 0, 300 and 800 ms pass the ones at 0 and 800
     * only. Errors from the callback go to CrashReporter.
     */
    private var disposable =
        publishSubject
            .throttleFirst(threshold, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { onSingleClick.invoke(it) },
                Consumer { CrashReporter.logException(it) }
            )

    override fun onClick(v: View?) {
        // A null view is dropped and never counts as a click.
        v?.let { publishSubject.onNext(it) }
    }
}
