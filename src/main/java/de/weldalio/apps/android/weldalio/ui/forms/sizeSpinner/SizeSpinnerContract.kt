/*
 * Contract for a size picker field: the view shows size labels and a required error, the presenter
 * turns a picked label into a Size and streams it, and the message bus exposes that stream to
 * other code.
 */
package de.weldalio.apps.android.weldalio.ui.forms.sizeSpinner

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.user.models.Size
import io.reactivex.rxjava3.core.Observable

interface SizeSpinnerContract {

    interface Presenter : BaseRXPresenter {
        fun setRequired()
        fun subscribeForSizeEvents(): Observable<Size>
        /**
         * Receives the raw spinner text, not a Size, so the presenter does the matching.
         */
        fun sizeSelected(sizeString: String)
    }

    interface View : BaseView<SizeSpinnerContract.Presenter> {
        fun setRequired()
        fun showSizes(sizes: List<String>)
        fun showRequiredError(visible: Boolean)
    }

    interface MessageBus {
        fun subscribeForSizeSelection(): Observable<Size>
    }
}
