/*
 * A form field that shows a date as text and opens a date picker dialog when tapped, instead of
 * taking typed input. On a tap, the current text is parsed to give the picker its starting date.
 * The picker's result goes back through setDate, which formats the text and emits a
 * DateInputResult on inputObservable. The hint comes from a string resource, set either from the
 * DateInputField_hint XML attribute or in code.
 */
package de.weldalio.apps.android.weldalio.ui.forms.date

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.FieldDateInputBinding
import de.weldalio.apps.android.weldalio.standardSubscription
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.DateFormat
import java.text.ParseException
import java.util.Date

class DateInputField: ConstraintLayout {

    @get:StringRes
    var hint: Int? = null
        set(value) {
            field = value
            // An id of 0, which setAttributes passes when the attribute is absent, clears the hint
            // instead of being looked up.
            setHint(if (hint != null && hint != 0) resources.getString(hint!!) else null)
        }

    /**
     * Holds the subscription to the open picker. It is cleared before each new picker, so only the
     * latest dialog writes back.
     */
    val disposables = CompositeDisposable()
    private lateinit var binding: FieldDateInputBinding
    /**
     * Uses the default date style. The same instance parses the shown text back, so text written
     * by setDate reopens the picker on that date.
     */
    private val dateFormatter = DateFormat.getDateInstance()
    /**
     * Emits on every setDate call, including calls from code, not only picker results.
     */
    val inputObservable = PublishSubject.create<DateInputResult>()

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeViews(context)
        setAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initializeViews(context)
        setAttributes(attrs)
    }

    private fun initializeViews(context: Context) {
        binding = FieldDateInputBinding.inflate(LayoutInflater.from(context), this)
        binding.dateInputFieldText.setOnClickListener {
            binding.dateInputFieldText.clearFocus()
            val datepicker = DatePickerFragment()
            // Text that fails to parse, such as an empty field, opens the picker with no initial
            // date.
            binding.dateInputFieldText.text?.let { text ->
                try {
                    datepicker.setInitialDate(dateFormatter.parse(text.toString()))
                } catch (e: ParseException) {
                    datepicker.setInitialDate(null)
                }
            }
            disposables.clear()
            disposables.add(datepicker.subscribe().standardSubscription().subscribe { pickerResult -> setDate(pickerResult.date, pickerResult.delete) })
            // The picker is shown only when the view's context is a FragmentActivity. Otherwise
            // the tap shows nothing.
            val fm = if (context is FragmentActivity ) context.supportFragmentManager else null
            fm?.let { datepicker.show(it, "datePicker") }
        }
        // The date is chosen in a picker dialog, not typed in.
        binding.dateInputFieldText.inputType = InputType.TYPE_NULL
    }

    private fun setAttributes(attrs: AttributeSet) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.DateInputField)
        hint = arr.getResourceId(R.styleable.DateInputField_hint, 0)
        arr.recycle()
    }

    /**
     * Always reports false, overriding View's own edit-mode flag.
     */
    override fun isInEditMode(): Boolean {
        return false
    }

    /**
     * A null date clears the text. The delete flag is not used here, only passed on in the emitted
     * result.
     */
    fun setDate(date: Date?, delete: Boolean) {
        if (date != null) {
            binding.dateInputFieldText.setText(dateFormatter.format(date))
        } else {
            binding.dateInputFieldText.setText(null)
        }
        inputObservable.onNext(DateInputResult(date, delete))
    }

    fun setHint(text: String?) {
        if (text != null) {
            binding.dateInputFieldContainer.hint = text
        } else {
            binding.dateInputFieldContainer.hint = null
        }
    }

    /**
     * Pairs the date with the delete flag exactly as they were given to setDate.
     */
    data class DateInputResult(
        val date: Date?,
        val delete: Boolean
    )
}
