/*
 * A compound view that wraps a labelled Android spinner for choosing a sex, acting as both the
 * view and the message bus for a presenter it creates itself. Construction inflates the layout
 * and, outside the layout editor, wires an ArrayAdapter over the shared sexes list. Attaching to a
 * window makes the presenter fill that list. Selections, whether made by the user or through
 * setSex, flow from the item listener to the presenter, whose subject reaches outside observers
 * through subscribeForSexSelection.
 */
package de.weldalio.apps.android.weldalio.ui.forms.sexSpinner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.databinding.NySpinnerViewBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

class SexSpinnerView : RelativeLayout, SexSpinnerContract.View, SexSpinnerContract.MessageBus {

    /**
     * Resolved on first use, so initializeViews must set binding before anything reads spinner.
     */
    private val spinner by lazy { binding.nySpinnerViewSpinner }
    lateinit var binding: NySpinnerViewBinding
    /**
     * The ArrayAdapter is backed by this list, and showSexes changes it in place so the adapter
     * sees the new items after notifyDataSetChanged.
     */
    private val sexes: MutableList<SexTranslation> = ArrayList()
    private var view: android.view.View ?= null
    /**
     * Created here rather than injected, so setPresenter ignores any presenter passed in.
     */
    private var presenter: SexSpinnerPresenter = SexSpinnerPresenter(this)

    private fun initializeViews(context: Context) {
        android.view.View.inflate(context, R.layout.ny_spinner_view, this)
        binding = NySpinnerViewBinding.bind(this)
        binding.nySpinnerViewLabel.setText(context.getText(R.string.hint_sex))
    }

    override fun showSexes(sexes: Array<SexTranslation>) {
        this.sexes.clear()
        this.sexes.addAll(sexes)
        // The cast relies on initSexSpinner having installed the adapter, which the constructors
        // skip in edit mode.
        val adapter = spinner.adapter as ArrayAdapter<*>
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    fun setSex(sex: Sex) {
        val adapter = spinner.adapter
        // Matching indices are collected when setSex is called, and the selection is applied on
        // the main thread. If no item matches, for example before the presenter has filled the
        // list, the selection stays unchanged.
        Observable.just((0 until adapter.count).filter {
            (adapter.getItem(it) as? SexTranslation)?.sex == sex
        })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<Int>> {
                it.firstOrNull()?.let {index ->
                    spinner.setSelection(index)
                }
            })
    }

    /**
     * Only turns on validation in the presenter; the label asterisk comes separately from
     * markMandatory.
     */
    override fun setRequired() {
        presenter.setRequired()
    }

    fun markMandatory() {
        binding.nySpinnerViewLabel.setText("${getContext().getText(R.string.hint_sex)} *")
    }

    override fun showNotSelectedError(show: Boolean) {
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift
        // when the error toggles.
        binding.nySpinnerViewError.setText(getContext().getString(R.string.sex_spinner_nothing_selected_error_message))
        if (show) {
            binding.nySpinnerViewError.visibility = android.view.View.VISIBLE
        } else {
            binding.nySpinnerViewError.visibility = android.view.View.INVISIBLE
        }
    }

    constructor(context: Context): super(context) {
        initializeViews(context)
        // Edit mode is the layout preview, where neither the adapter nor the listener is set up.
        if (!isInEditMode) {
            initSexSpinner()
        }
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initializeViews(context)
        if (!isInEditMode) {
            initSexSpinner()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):
            super(context, attrs, defStyleAttr) {
        initializeViews(context)
        if (!isInEditMode) {
            initSexSpinner()
        }
    }

    private fun initSexSpinner() {
        val adapter = ArrayAdapter<SexTranslation>(
                context, android.R.layout.simple_spinner_item, sexes
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: android.view.View?,
                    pos: Int,
                    id: Long
            ) {
                // Only SexTranslation items with a non-null sex are forwarded to the presenter.
                parent.adapter.getItem(pos)?.also {
                    if (it is SexTranslation && it != getContext().getString(R.string.hint_sex)) {
                        it.sex?.also { sex ->
                            presenter.sexSelected(sex)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                    // this method intentionally left empty.
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // Each attach refills the option list through showSexes.
            presenter.subscribe()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.unsubscribe()
        }
    }

    override fun setPresenter(presenter: SexSpinnerContract.Presenter) {
        // this method remains empty
    }

    /**
     * The BehaviorSubject replays the last selection to each new subscriber.
     */
    override fun subscribeForSexSelection(): Observable<Sex> {
        return presenter.subscribeForSexEvents()
    }
}
