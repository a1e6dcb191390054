/*
 * Defines the parts of a sex picker. The view shows the options and a missing-choice error. The
 * presenter takes selections and republishes them as a stream, and the message bus lets outside
 * code observe them.
 */
package de.weldalio.apps.android.weldalio.ui.forms.sexSpinner

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import io.reactivex.rxjava3.core.Observable

interface SexSpinnerContract {
    interface View : BaseView<Presenter> {
        fun showSexes(sexes: Array<SexTranslation>)
        fun showNotSelectedError(show: Boolean)
        fun setRequired()
    }

    interface Presenter : BaseRXPresenter {
        fun sexSelected(sex: Sex)
        fun setRequired()
        fun subscribeForSexEvents(): Observable<Sex>
    }

    interface MessageBus {
        fun subscribeForSexSelection(): Observable<Sex>
    }
}
