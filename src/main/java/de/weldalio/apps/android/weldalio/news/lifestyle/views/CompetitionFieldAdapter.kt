/*
 * Shows a competition entry form as a list in which position 0 is the email field and every later
 * position is one entry of formData.fields. Each edit replaces formData on the shared competition
 * object with a copy that carries the new value, then passes that same object to onUpdate. Date
 * fields show the device locale's date format but store yyyy-MM-dd text. bindInputField converts
 * the stored value for display and opens a DatePickerFragment instead of the keyboard, and
 * LocalizedDateChangeListener converts the shown text back. Each holder installs one text watcher
 * and changes only the callback it forwards to at each bind.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.lifestyle.models.CompetitionField
import de.weldalio.apps.android.weldalio.data.lifestyle.models.FieldType
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleCompetitionFieldBinding
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.forms.date.DatePickerFragment
import de.weldalio.apps.android.weldalio.util.AfterTextChangedWatcher
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.Disposable
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CompetitionFieldAdapter(
    val activityContext: Context,
    private val lifestyleCompetition: LifeStyleCompetition,
    val onUpdate: (LifeStyleCompetition) -> Unit,
) : RecyclerView.Adapter<CompetitionFieldAdapter.CompetitionFieldViewHolder>() {

    companion object {
        /**
         * Number of fixed rows ahead of the dynamic fields, so position p > 0 reads fields[p - 1].
         */
        private const val DYNAMIC_FIELDS_OFFSET = 1
    }

    /**
     * getItemViewType returns these ordinals, but onCreateViewHolder ignores viewType and inflates
     * the same layout for every row.
     */
    enum class ItemViewTypes {
        Email, Text, Number, Date
    }

    /**
     * The Date result also works as the marker that makes bindInputField switch the row to picker
     * mode.
     */
    private fun CompetitionField.getInputType(): Int {
        return when (this.type) {
            FieldType.Text -> InputType.TYPE_CLASS_TEXT
            FieldType.Number -> InputType.TYPE_CLASS_NUMBER
            FieldType.Date -> InputType.TYPE_DATETIME_VARIATION_DATE
        }
    }

    class CompetitionFieldViewHolder(val binding: RvItemLifestyleCompetitionFieldBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * dateFormatter handles the text the user sees, in the default locale's style.
         * isoDateFormatter is the stored form and is pinned to Locale.US so that parsing does not
         * depend on the device locale.
         */
        internal val dateFormatter: DateFormat = DateFormat.getDateInstance()
        internal val isoDateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /**
         * Holds the subscription to the picker that is open now, if there is one.
         */
        private var pickerDisposable: Disposable? = null
        /**
         * Callback of the current binding. It is null before the first bind, and while it is null,
         * edits go nowhere.
         */
        private var textChangeWatcher: ((String) -> Unit)? = null

        init {
            // The watcher is added once per holder and reads textChangeWatcher at each change, so
            // recycling the holder does not stack listeners.
            binding.lifeStyleCompetitionField.addTextChangedListener(AfterTextChangedWatcher { textChangeWatcher?.invoke(it) })
        }

        /**
         * Writing the text fires the watcher, so a picked date reaches onChange through
         * LocalizedDateChangeListener. A null date clears the field.
         */
        private fun setDate(date: Date?) {
            if (date != null) {
                binding.lifeStyleCompetitionField.setText(dateFormatter.format(date))
            } else {
                binding.lifeStyleCompetitionField.setText(null)
            }
        }

        private fun showDatePicker(editText: TextInputEditText, activityContext: Context) {
            val fragment = DatePickerFragment()
            // The picker starts on the date shown in the field. If the field text cannot be
            // parsed, it gets a null initial date, and if the text is null, no initial date is
            // set.
            editText.text?.let {
                try {
                    val oldDate = dateFormatter.parse(it.toString())
                    fragment.setInitialDate(oldDate)
                } catch (e: ParseException) {
                    fragment.setInitialDate(null)
                }
            }
            // Only one picker subscription is kept per holder. The earlier one goes through dispose()
            // before it is replaced.
            pickerDisposable?.dispose()
            pickerDisposable = fragment.subscribe().standardSubscription().subscribe { pickerResult ->
                setDate(pickerResult.date)
            }
            // The picker is shown only when the context is a FragmentActivity.
            val manager = (activityContext as? FragmentActivity)?.supportFragmentManager
            manager?.let {
                fragment.show(manager, "datePicker")
            }
        }

        /**
         * The title becomes the container hint and lines caps maxLines. The Date input type
         * switches the row to a picker with conversion, and every other type is applied to the
         * field as it is.
         */
        fun bindInputField(activityContext: Context, title: StringHolder, inputType: Int, lines: Int, value: String, onChange: (String) -> Unit) {
            binding.lifeStyleCompetitionFieldContainer.hint = title.toString(itemView.context)
            val field = binding.lifeStyleCompetitionField
            field.maxLines = lines
            when(inputType) {
                InputType.TYPE_DATETIME_VARIATION_DATE -> {
                    // Stored ISO text is reformatted for display. A parse failure is logged and
                    // leaves the field blank.
                    if (value.isNotEmpty()) {
                        try {
                            val parsedDate = isoDateFormatter.parse(value)
                            val formattedDate = dateFormatter.format(parsedDate)
                            field.setText(SpannableStringBuilder(formattedDate))
                        } catch (e: ParseException) {
                            CrashReporter.logException(e)
                            field.setText(SpannableStringBuilder(""))
                        }
                    } else {
                        field.setText(SpannableStringBuilder(value))
                    }
                    // With no input type and no soft keyboard on focus, the text can change only
                    // through the picker.
                    field.inputType = InputType.TYPE_NULL
                    field.showSoftInputOnFocus = false
                    field.onFocusChangeListener = View.OnFocusChangeListener { view, focus ->
                        if (focus) {
                            // Hide the keyboard when the date field gains focus; the picker is used instead.
                            ContextCompat.getSystemService(field.context, InputMethodManager::class.java)
                                ?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            showDatePicker(field, activityContext)
                        }
                    }
                    // Needed as well as the focus listener, because a tap on a field that already
                    // has focus causes no focus change.
                    field.setOnClickListener { showDatePicker(field, activityContext) }
                    // Wraps onChange so that localized text becomes yyyy-MM-dd before it reaches
                    // the model.
                    textChangeWatcher = LocalizedDateChangeListener(onChange, this)
                }
                else -> {
                    field.text = SpannableStringBuilder(value)
                    field.inputType = inputType
                    field.showSoftInputOnFocus = true
                    textChangeWatcher = onChange
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, three form fields give four rows.
        return DYNAMIC_FIELDS_OFFSET + lifestyleCompetition.formData.fields.size
    }

    override fun getItemViewType(position: Int): Int {
        val type: ItemViewTypes
        if (position == 0) {
            type = ItemViewTypes.Email
        } else {
            // For example, position 2 reads fields[1].
            val field = lifestyleCompetition.formData.fields[position - DYNAMIC_FIELDS_OFFSET]
            type = when(field.type) {
                FieldType.Text -> ItemViewTypes.Text
                FieldType.Number -> ItemViewTypes.Number
                FieldType.Date -> ItemViewTypes.Date
            }
        }

        return type.ordinal
    }

    override fun onBindViewHolder(holder: CompetitionFieldViewHolder, position: Int) {
        if (position == 0) {
            holder.bindInputField(
                activityContext,
                StringHolder(R.string.competition_email_label, mandatory = true),
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                1,
                lifestyleCompetition.formData.email.orEmpty())
            { value ->
                lifestyleCompetition.formData = lifestyleCompetition.formData.copy(email = value)
                onUpdate(lifestyleCompetition)
            }
        } else {
            val field = lifestyleCompetition.formData.fields[position - DYNAMIC_FIELDS_OFFSET]
            // The name is captured so that the callback looks up the field by name when the edit
            // happens, not by the bound position; the first field with that name is updated.
            val fieldName = field.name
            holder.bindInputField(
                activityContext,
                StringHolder(field.name, false, field.required),
                field.getInputType(),
                1,
                field.value,
            ) { value ->
                val newFields = lifestyleCompetition.formData.fields.toMutableList()
                val index = newFields.indexOfFirst { it.name == fieldName }
                // Fields are copied into a new list, and formData is rebuilt around it instead of
                // being changed inside.
                newFields[index] = newFields[index].copy(value = value)
                lifestyleCompetition.formData = lifestyleCompetition.formData.copy(fields = newFields)
                onUpdate(lifestyleCompetition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompetitionFieldViewHolder {
        val binding = RvItemLifestyleCompetitionFieldBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CompetitionFieldViewHolder(binding)
    }
}
