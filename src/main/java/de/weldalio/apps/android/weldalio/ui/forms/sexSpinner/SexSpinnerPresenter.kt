/*
 * Holds the selection state for the sex picker. On subscribe it gives the view three fixed
 * options. Each selection is pushed into a BehaviorSubject, which other code reads through
 * subscribeForSexEvents.
 */
package de.weldalio.apps.android.weldalio.ui.forms.sexSpinner

import de.weldalio.apps.android.weldalio.data.user.models.Sex
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

class SexSpinnerPresenter(private val view: SexSpinnerContract.View):
    SexSpinnerContract.Presenter {

    private var required = false
    private val sexSubject = BehaviorSubject.create<Sex>()

    override fun subscribe() {
        val sexModels = listOf(
            SexTranslation(Sex.FEMALE),
            SexTranslation(Sex.MALE),
            SexTranslation(Sex.N_A)
        )
        view.showSexes(sexModels.toTypedArray())
    }

    override fun unsubscribe() {
    }

    override fun sexSelected(sex: Sex) {
        // The subject keeps the latest choice, so later subscribers still receive it.
        sexSubject.onNext(sex)
        // Once required is set, choosing N_A shows the error and any other choice hides it.
        if (required)
            view.showNotSelectedError(sexSubject.value == Sex.N_A)
    }

    override fun setRequired() {
        required = true
    }

    override fun subscribeForSexEvents(): Observable<Sex> {
        return sexSubject
    }
}
