/*
 * Custom layout hosting a labelled size spinner plus an error text, acting both as the presenter's
 * view and as the bus through which callers read chosen sizes. The init block inflates the layout
 * and wires the spinner to a label list this view owns. Attaching to the window has the presenter
 * fill that list, and each user pick flows from the listener to the presenter and out through
 * subscribeForSizeSelection. Callers must assign translationRepository before the presenter is
 * first touched.
 */
package de.weldalio.apps.android.weldalio.ui.forms.sizeSpinner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.user.models.Size
import de.weldalio.apps.android.weldalio.databinding.NySpinnerViewBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class SizeSpinnerView : RelativeLayout, SizeSpinnerContract.View, SizeSpinnerContract.MessageBus {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private fun initSizeSpinner() {
        // The adapter wraps the sizes list itself, so showSizes can refill that list and then only
        // needs to notify the adapter.
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, sizes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                val selectedItem = parent.adapter.getItem(pos)
                // Selecting the hint entry does nothing; every other String item goes to the
                // presenter.
                if (selectedItem != null && (selectedItem is String) && selectedItem != context.getString(R.string.hint_size)) {
                    presenter.sizeSelected(selectedItem)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private lateinit var binding: NySpinnerViewBinding

    lateinit var translationRepository: TranslationRepository

    private var view: View? = null
    /**
     * Built on first use; if translationRepository is still unset at that point, reading the
     * lateinit property throws.
     */
    private val presenter: SizeSpinnerPresenter by lazy { SizeSpinnerPresenter(this, translationRepository) }
    private val sizes = ArrayList<String>()

    /**
     * Lazy because binding is only assigned in initializeViews during init.
     */
    private val spinner by lazy { binding.nySpinnerViewSpinner }

    init {
        initializeViews(context)

        // The adapter and listener are skipped in the layout editor preview.
        if (!isInEditMode) {
            initSizeSpinner()
        }
    }

    private fun initializeViews(context: Context) {
        View.inflate(context, R.layout.ny_spinner_view, this)
        binding = NySpinnerViewBinding.bind(this)
        binding.nySpinnerViewLabel.setText(context.getText(R.string.hint_size))
    }

    override fun setRequired() {
        presenter.setRequired()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.subscribe()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            presenter.unsubscribe()
        }
    }

    /**
     * The presenter is created internally, so an injected one is ignored.
     */
    override fun setPresenter(presenter: SizeSpinnerContract.Presenter?) {
    }

    // Selects the first spinner entry whose label matches the given size.
    @SuppressLint("CheckResult")
    fun setSize(size: Size) {
        (0 until spinner.adapter.count)
                .filter { spinner.adapter.getItem(it) as? String == size.label }
                .let { Observable.just(it) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { indices -> indices.firstOrNull()?.let { spinner.setSelection(it) } }
    }

    /**
     * Returns the presenter's BehaviorSubject, so a new subscriber first receives the last picked
     * size, if there is one.
     */
    override fun subscribeForSizeSelection(): Observable<Size> {
        return presenter.subscribeForSizeEvents()
    }

    override fun showSizes(sizes: List<String>) {
        this.sizes.clear()
        this.sizes.addAll(sizes)
        (spinner.adapter as ArrayAdapter<*>).notifyDataSetChanged()
    }

    override fun showRequiredError(visible: Boolean) {
        binding.nySpinnerViewError.setText(context.getString(R.string.size_spinner_nothing_selected_error_message))
        // INVISIBLE keeps the error's space in the layout, so toggling it does not shift
        // neighbouring views.
        if (visible) binding.nySpinnerViewError.visibility = View.VISIBLE else  binding.nySpinnerViewError.visibility = View.INVISIBLE
    }

    /**
     * Only appends an asterisk to the label; required validation is turned on separately through
     * setRequired.
     */
    fun markMandatory() {
        val text = context.getText(R.string.hint_size)
        binding.nySpinnerViewLabel.setText("$text *")
    }
}
