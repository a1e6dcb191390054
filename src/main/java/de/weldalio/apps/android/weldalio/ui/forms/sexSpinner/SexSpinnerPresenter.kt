package de.weldalio.apps.android.weldalio.ui.forms.sexSpinner

import de.weldalio.apps.android.weldalio.data.user.models.Sex
import pg.a_2
import rf.m_2

class SexSpinnerPresenter(private val view: SexSpinnerContract.View):
    SexSpinnerContract.Presenter {

    private var required = false
    /**
     * unsubscribe does nothing to this subject, so subscribers keep it across detach and reattach.
     */
    private val sexSubject = a_2.k0<Sex>()

    override fun subscribe() {
        // This order fixes the spinner positions that setSex searches.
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
        sexSubject.e(sex)
        // Checked only after setRequired; the flag is never reset, and N_A counts as nothing
        // selected.
        if (required)
            view.showNotSelectedError(sexSubject.m0() == Sex.N_A)
    }

    override fun setRequired() {
        required = true
    }

    override fun subscribeForSexEvents(): m_2<Sex> {
        return sexSubject
    }
}
