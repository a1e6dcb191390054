/*
 * Fragment for the model casting registration step that collects body measurements, sizes,
 * colours, modelling experience and agency status. It fills its fields from a stored ModelProfile
 * in showModelProfile and attaches validators and radio listeners that push every edit into the
 * presenter. Info icons ask the presenter for help, and the presenter answers by calling
 * showInfoInterstitial. The presenter is subscribed only between onResume and onPause, and onNext
 * and subscribeForEvents delegate the step flow to it.
 */
package de.weldalio.apps.android.weldalio.ui.modelCasting.register.modelData

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.user.models.ModelAgencies
import de.weldalio.apps.android.weldalio.data.user.models.ModelProfile
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.data.user.models.Size
import de.weldalio.apps.android.weldalio.hideKeyboard
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.markMandatory
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.modelCasting.register.models.Step
import de.weldalio.apps.android.weldalio.ui.modelCasting.register.models.StepEvent
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.validate
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_model_casting_model_data_view.*
import java.util.concurrent.TimeUnit

class ModelCastingModelDataView : Fragment(), Step, ModelCastingModelDataContract.View {

    /**
     * Built on first use with this fragment as its view, so both sides hold a reference to each
     * other for the fragment's lifetime.
     */
    private val presenter : ModelCastingModelDataContract.Presenter by lazy { ModelCastingModelDataPresenter(this) }

    /**
     * Hands the clicked icon's view id to the presenter, which decides which interstitial belongs
     * to it; a null view is ignored.
     */
    private val infoButtonClicked: (v: View?) -> Unit = { v -> if (v != null) presenter.infoButtonClicked(v.id) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_model_casting_model_data_view, container, false)
    }

    /**
     * Completion of the step is decided entirely by the presenter's Completable.
     */
    override fun onNext(): Completable {

        return presenter.onNext()
    }

    override fun onPause() {

        super.onPause()
        // Paired with subscribe in onResume, so each resume after a pause subscribes again.
        presenter.unsubscribe()
    }

    override fun onResume() {

        super.onResume()
        presenter.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Runs after the layout is inflated because the validators, click listeners and marks all
        // use the synthetic view references.
        setupValidators()
        setupInfoInterstitals()
        setupMandatoryMarks()
    }

    override fun setLoyaltyStyle(enabled: Boolean) {

        model_casting_data_header.setLoyalty(enabled)
    }

    override fun showInfoInterstitial(interstitial: Interstitial) {

        // The keyboard is closed before the overlay appears so it does not cover it.
        hideKeyboard()

        // Delays the load indicator by 250 ms, so it appears only if preparing the interstitial
        // takes longer than that; the returned Disposable is kept so the timer can be cancelled.
        val loadIndicatorObservable = Observable.timer(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    showLoadIndicator(true)
                }

        val interstitialView = privacy_interstitial_view

        // Both buttons only hide the overlay again; the returned stream is prepared on the io
        // scheduler and its result handled on the main thread.
        interstitialView?.initializeView(interstitial,
                onLeftButtonClicked = {
                    privacy_interstitial_view.isVisible(false)
                },
                onRightButtonClicked = {
                    privacy_interstitial_view.isVisible(false)
                })
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({

                    // Disposing first stops a timer that has not yet fired from showing the
                    // indicator after the interstitial is already visible.
                    loadIndicatorObservable.dispose()
                    showLoadIndicator(false)
                    interstitialView.slideIn()
                }, {
                    // On failure the interstitial stays hidden, the load indicator is removed and
                    // the error is logged.
                    loadIndicatorObservable.dispose()
                    showLoadIndicator(false)
                    CrashReporter.logException(it)
                })
    }

    override fun showLoadIndicator(visible: Boolean) {

        // A missing indicator view is skipped; every call also closes the keyboard.
        load_indicator?.isVisible(visible)

        hideKeyboard()
    }

    override fun showModelProfile(modelProfile: ModelProfile, sex: Sex) {

        // Visibility is set before filling, so the female-only fields are hidden or shown whatever
        // values follow.
        hideSexSpecificViews(sex)

        // Zero and negative numbers leave the field untouched, matching the "0" the validators
        // send on error, so a cleared field is not refilled with 0.
        if (modelProfile.bodyHeight > 0) {
            model_casting_model_data_height_edit_text.setText(modelProfile.bodyHeight.toString())
        }
        if (modelProfile.upperChest > 0) {
            model_casting_model_data_upper_chest_edit_text.setText(modelProfile.upperChest.toString())
        }
        if (modelProfile.lowerChest > 0) {
            model_casting_model_data_lower_chest_edit_text.setText(modelProfile.lowerChest.toString())
        }
        // Requires at least three characters, the same minimum as the bra size validator; the "0"
        // sent on error has length 1 and is never written back.
        if (modelProfile.braSize.length > 2) {
            model_casting_model_data_bh_size_edit_text.setText(modelProfile.braSize)
        }
        if (modelProfile.waist > 0) {
            model_casting_model_data_waist_edit_text.setText(modelProfile.waist.toString())
        }
        if (modelProfile.hip > 0) {
            model_casting_model_data_hip_edit_text.setText(modelProfile.hip.toString())
        }
        if (modelProfile.shoeSize > 0) {
            model_casting_model_data_shoe_size_edit_text.setText(modelProfile.shoeSize.toString())
        }
        if (modelProfile.hairColor.isNotEmpty()) {
            model_casting_model_data_hair_color_edit_text.setText(modelProfile.hairColor)
        }
        if (modelProfile.eyeColor.isNotEmpty()) {
            model_casting_model_data_eye_color_edit_text.setText(modelProfile.eyeColor)
        }

        // The dress size is stored as a Size constant name, as sent by the spinner subscription
        // below, so valueOf maps it back.
        if (modelProfile.dressSize.isNotEmpty()) {
            try {
                val size = Size.valueOf(modelProfile.dressSize)
                model_casting_model_data_size_spinner.setSize(size)
            } catch (e: IllegalArgumentException) {
                model_casting_model_data_size_spinner.setSize(Size.N_A)
            }
        } else {
            model_casting_model_data_size_spinner.setSize(Size.N_A)
        }

        // clearCheck reports -1 to the experience listener, which sends false, and the check that
        // follows then sends the stored value.
        model_casting_model_data_experience_group.clearCheck()
        model_casting_model_data_experience_group.check(if (modelProfile.experience) {
            R.id.model_casting_model_data_experience_positive
        } else {
            R.id.model_casting_model_data_experience_negative
        })

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Skips the radio button animation so the restored selection appears at once.
            model_casting_model_data_experience_group.jumpDrawablesToCurrentState()
        }

        model_casting_model_data_agencies_radio_button_group.clearCheck()

        // Used as an expression, this when must cover every ModelAgencies value; adding a new
        // constant stops compilation until a button is mapped here.
        val agencyId = when (modelProfile.agencies) {
            ModelAgencies.NO -> R.id.model_casting_model_data_agencies_radio_button_negative
            ModelAgencies.YES -> R.id.model_casting_model_data_agencies_radio_button_positive
            ModelAgencies.YES_EXCLUSIVE -> R.id.model_casting_model_data_agencies_radio_button_positive_exclusive
        }

        model_casting_model_data_agencies_radio_button_group.check(agencyId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            model_casting_model_data_agencies_radio_button_group.jumpDrawablesToCurrentState()
        }
    }

    override fun subscribeForEvents(): Observable<StepEvent> {

        return presenter.subscribeForEvents()
    }

    override fun setPresenter(presenter: ModelCastingModelDataContract.Presenter) {

        TODO("not implemented")
    }

    override fun onSelected() {

    }

    /**
     * Only FEMALE shows the upper chest field, its info icon and the bra size field; every other
     * Sex hides all three.
     */
    private fun hideSexSpecificViews(sex: Sex) {

        model_casting_model_data_upper_chest_container.isVisible(sex == Sex.FEMALE)
        upper_chest_info_icon.isVisible(sex == Sex.FEMALE)
        model_casting_model_data_bh_size_container.isVisible(sex == Sex.FEMALE)
    }

    private fun setupInfoInterstitals() {

        // Only these four measurements have an info icon wired to the presenter.
        upper_chest_info_icon.setOnClickListener { infoButtonClicked(it) }
        lower_chest_info_icon.setOnClickListener { infoButtonClicked(it) }
        waist_info_icon.setOnClickListener { infoButtonClicked(it) }
        hip_info_icon.setOnClickListener { infoButtonClicked(it) }
    }

    private fun setupMandatoryMarks() {

        // Applies the mandatory mark to every measurement container, including the female-only
        // ones that hideSexSpecificViews may hide.
        listOf(model_casting_model_data_eye_color_container,
                model_casting_model_data_hair_color_container,
                model_casting_model_data_shoe_size_container,
                model_casting_model_data_hip_container,
                model_casting_model_data_waist_container,
                model_casting_model_data_bh_size_container,
                model_casting_model_data_lower_chest_container,
                model_casting_model_data_upper_chest_container,
                model_casting_model_data_height_container).forEach {

            it.markMandatory()
        }

        model_casting_model_data_size_spinner.markMandatory()

        model_casting_model_data_agencies_question.markMandatory()
        model_casting_model_data_experience_question.markMandatory()
    }

    private fun setupValidators() {

        // Numeric fields need at least one character; on error the presenter gets "0", which it
        // treats like an empty value, as the greater-than-zero checks in showModelProfile show.
        model_casting_model_data_height_edit_text.validate(container = model_casting_model_data_height_container,
                minimumLength = 1,
                onSuccess = { presenter.setBodyHeight(it) },
                onError = { presenter.setBodyHeight("0") })

        model_casting_model_data_upper_chest_edit_text.validate(container = model_casting_model_data_upper_chest_container,
                minimumLength = 1,
                onSuccess = { presenter.setUpperChest(it) },
                onError = { presenter.setUpperChest("0") })

        model_casting_model_data_lower_chest_edit_text.validate(container = model_casting_model_data_lower_chest_container,
                minimumLength = 1,
                onSuccess = { presenter.setLowerChest(it) },
                onError = { presenter.setLowerChest("0") })

        // Bra size needs three characters; on error "0" is sent, which showModelProfile will not
        // display because its length is below 3.
        model_casting_model_data_bh_size_edit_text.validate(container = model_casting_model_data_bh_size_container,
                minimumLength = 3,
                onSuccess = { presenter.setBraSize(it) },
                onError = { presenter.setBraSize("0") })

        model_casting_model_data_waist_edit_text.validate(container = model_casting_model_data_waist_container,
                minimumLength = 1,
                onSuccess = { presenter.setWait(it) },
                onError = { presenter.setWait("0") })

        model_casting_model_data_hip_edit_text.validate(container = model_casting_model_data_hip_container,
                minimumLength = 1,
                onSuccess = { presenter.setHip(it) },
                onError = { presenter.setHip("0") })

        model_casting_model_data_shoe_size_edit_text.validate(container = model_casting_model_data_shoe_size_container,
                minimumLength = 1,
                onSuccess = { presenter.setShoeSize(it) },
                onError = { presenter.setShoeSize("0") })

        // Colour fields need two characters and fall back to an empty string, matching the
        // isNotEmpty checks in showModelProfile.
        model_casting_model_data_hair_color_edit_text.validate(container = model_casting_model_data_hair_color_container,
                minimumLength = 2,
                onSuccess = { presenter.setHairColor(it) },
                onError = { presenter.setHairColor("") })

        model_casting_model_data_eye_color_edit_text.validate(container = model_casting_model_data_eye_color_container,
                minimumLength = 2,
                onSuccess = { presenter.setEyeColor(it) },
                onError = { presenter.setEyeColor("") })

        // Each selection is sent as the enum name, for example Size.N_A becomes "N_A", the form
        // showModelProfile parses with valueOf.
        model_casting_model_data_size_spinner?.subscribeForSizeSelection()
                ?.standardSubscription()
                ?.subscribe {

                    presenter.setDressSize(it.name)
                }

        model_casting_model_data_size_spinner?.setRequired()

        model_casting_model_data_experience_group?.setOnCheckedChangeListener { group, checkedId ->

            when (checkedId) {

                // Any other id, including -1 from a cleared group, counts as no experience.
                R.id.model_casting_model_data_experience_positive -> presenter.setExperience(true)
                else -> presenter.setExperience(false)
            }
        }

        model_casting_model_data_agencies_radio_button_group.setOnCheckedChangeListener { group, checkedId ->

            // A cleared group reports -1 and leaves the selection untouched
            when (checkedId) {

                // Unlike the experience listener, unknown ids here change nothing in the
                // presenter.
                R.id.model_casting_model_data_agencies_radio_button_negative -> presenter.setAgencies(ModelAgencies.NO)
                R.id.model_casting_model_data_agencies_radio_button_positive -> presenter.setAgencies(ModelAgencies.YES)
                R.id.model_casting_model_data_agencies_radio_button_positive_exclusive -> presenter.setAgencies(ModelAgencies.YES_EXCLUSIVE)
            }
        }
    }
}
