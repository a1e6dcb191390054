package de.weldalio.apps.android.weldalio

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar

/**
 * A view with a load indicator: a round one, a horizontal one, and the container that covers
 * the content while loading.
 */
interface LoadingBaseView<T> : BaseView<T> {
    val loadIndicator: ContentLoadingProgressBar?
    val loadIndicatorContainer: View?
    val loadIndicatorHorizontal: ContentLoadingProgressBar?

    fun showLoadIndicator(isLoading: Boolean) = showLoadIndicator(isLoading, false)

    fun showLoadIndicator(show: Boolean, horizontal: Boolean = false) {
        loadIndicatorContainer?.visibility = if (show) View.VISIBLE else View.GONE
        if (show && horizontal) loadIndicatorHorizontal?.show() else loadIndicatorHorizontal?.hide()
        if (show && !horizontal) loadIndicator?.show() else loadIndicator?.hide()
    }
}
