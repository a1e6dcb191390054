/*
 * Turns the text picked in the size spinner into a Size and republishes it. On subscribe it sends
 * every Size label to the view. Each valid pick is pushed into a BehaviorSubject, and once
 * setRequired has been called, the pick is checked for N_A to toggle the view's error.
 */
package de.weldalio.apps.android.weldalio.ui.forms.sizeSpinner

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.user.models.Size
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

class SizeSpinnerPresenter(
    private val view: SizeSpinnerContract.View,
    private val translationRepository: TranslationRepository
    ) : SizeSpinnerContract.Presenter {

    private var required = false
    private val sizeSubject: BehaviorSubject<Size> = BehaviorSubject.create()

    override fun unsubscribe() {}

    override fun setRequired() {
        required = true

    }

    override fun subscribe() {
        view.showSizes(Size.values().map { it.label })

    }

    override fun sizeSelected(sizeString: String) {
        // Picks equal to the translated hint text are ignored.
        if (sizeString != translationRepository.getString(R.string.hint_size)) {
            val size = try {
                // N_A is matched by its label and any other size by its constant name; a string
                // matching neither makes valueOf throw, which yields null, so the pick is dropped.
                if (sizeString == Size.N_A.label) Size.N_A else Size.valueOf(sizeString)
            } catch (e: Exception) {
                null
            }
            if (size != null) {
                sizeSubject.onNext(size)
                if (required) {
                    // value is the size just emitted, so the error shows exactly when N_A was
                    // picked.
                    view.showRequiredError(sizeSubject.value == Size.N_A)
                }
            }
        }
    }

    override fun subscribeForSizeEvents(): Observable<Size> = sizeSubject

}
