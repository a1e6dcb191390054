/*
 * Wraps an inflated dropdown layout in a LinearLayout and turns item choices into a stream of
 * SpinnerInputResult values. Callers supply options through setItems, which renders each item into
 * a popup label and may push a preselected value. A user click looks the item up by position in
 * items and emits it only when it differs from the last emitted value. The hint comes either from
 * a styled attribute resource id or from a direct string, and both end up on the container's hint.
 */
package de.weldalio.apps.android.weldalio.ui.forms.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.FieldSpinnerInputBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SpinnerInputField : LinearLayout {

    val disposables = CompositeDisposable()
    private lateinit var binding: FieldSpinnerInputBinding

    /**
     * Keeps the latest selection, so the click handler can compare against it and new subscribers
     * get the current value at once.
     */
    val inputObservable: BehaviorSubject<SpinnerInputResult> = BehaviorSubject.create()

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeViews(context)
        // Attributes are read after inflation because the hint setter writes into the binding,
        // which is uninitialized until initializeViews runs.
        setAttributes(attrs)
    }


    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initializeViews(context)
        setAttributes(attrs)
    }

    var items: List<Any> = emptyList()

    private fun initializeViews(context: Context) {
        binding = FieldSpinnerInputBinding.inflate(LayoutInflater.from(context), this)
        // Position i indexes items, which setItems stores in the same order as the adapter labels;
        // clicking the already selected item emits nothing.
        binding.filledExposedDropdown.setOnItemClickListener { _, _, i, _ ->
            val newItem = items[i]
            if (inputObservable.value?.value != newItem) {
                inputObservable.onNext(SpinnerInputResult(newItem))
            }
        }
    }

    private fun setAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.SpinnerInputField).apply {
            // An absent attribute yields 0, which the hint setter treats like null and clears the
            // hint.
            hint = getResourceId(R.styleable.SpinnerInputField_hint, 0)
            recycle()
        }
    }

    override fun isInEditMode(): Boolean {
        return false
    }

    data class SpinnerInputResult(val value: Any?)

    fun setItems(items: List<Any>, renderer: (Any) -> String, selectedItem: Any?) {
        /**
         * A selection must be one of the given items; otherwise an IllegalStateException is thrown
         * before any state changes.
         */
        if (selectedItem != null && !items.contains(selectedItem)) {
            throw IllegalStateException()
        }
        val text = if (selectedItem != null) renderer(selectedItem) as String? else null
        /**
         * Emits and rewrites the text only when the rendered selection differs from what is shown,
         * so selecting an item rendered as "A" while "A" is displayed causes no emission.
         */
        if (binding.filledExposedDropdown.text.toString() != text) {
            inputObservable.onNext(SpinnerInputResult(selectedItem))
            binding.filledExposedDropdown.setText(text)
        }
        val menuLabels = items.map { renderer(it) as String }
        this.items = items
        binding.filledExposedDropdown.setAdapter(
            ArrayAdapter(
                context,
                R.layout.dropdown_menu_popup_item,
                menuLabels.toTypedArray()
            )
        )
        /**
         * Closes any popup that may be open now that the option list has been replaced.
         */
        binding.filledExposedDropdown.dismissDropDown()
    }


    var hint: Int? = null
        set(value) {
            field = value
            // A value of 0 is handled like null because it is the default id passed in from
            // setAttributes.
            if (value != null && value != 0) {
                val stringHint = resources.getString(value)
                setHint(stringHint)
            } else {
                setHint(null)
            }
        }


    fun setHint(hint: String?) {
        if (hint != null) {
            binding.spinnerInputFieldContainer.hint = hint
        } else {
            binding.spinnerInputFieldContainer.hint = null
        }
    }


}
