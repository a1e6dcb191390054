package de.weldalio.apps.android.weldalio.util

import android.view.View
import java.util.concurrent.TimeUnit
import pg.b_2
import uf.d_2

class SingleClickListener(
    threshold: Long = THRESHOLD_MILLIS,
    val onSingleClick: (View) -> Unit
) : View.OnClickListener {

    companion object {
        const val THRESHOLD_MILLIS = 750L
    }

    /**
     * Each listener has its own subject, so the threshold applies per listener, not across views.
     */
    private val publishSubject: b_2<View> = b_2.k0()

    /**
     * The threshold is in milliseconds. Errors from the handler go to CrashReporter.
     */
    private var disposable =
        publishSubject
            .a0(threshold, TimeUnit.MILLISECONDS)
            .N(qf.b_2.d())
            .V(
                d_2 { onSingleClick.invoke(it) },
                d_2 { CrashReporter.logException(it) }
            )

    override fun onClick(v: View?) {
        // Null views are dropped and never emitted.
        v?.let { publishSubject.e(it) }
    }
}
