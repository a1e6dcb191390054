package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal object LikeErrorConsumer : d_2<Throwable> {

    /**
     * The error is logged and not rethrown, so it ends here.
     */
    override fun accept(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }
}
