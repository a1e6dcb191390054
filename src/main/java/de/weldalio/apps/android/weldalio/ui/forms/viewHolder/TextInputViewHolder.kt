/*
 * Binds a TextInputFormItem to a Material text field and writes the user's edits back into that
 * item. On each bind it removes the previous watcher, then sets the end icon, error, text, hint,
 * input type, password masking, filters and IME options. It attaches a fresh watcher last. That
 * watcher updates the item's newValue, calls onChange and refreshes the end icon, so the icon
 * follows the text as the user types.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.text.method.PasswordTransformationMethod

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.RvItemFormInputTextBinding
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.getMandatory
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextInputFormItem
import de.weldalio.apps.android.weldalio.util.AfterTextChangedWatcher

class TextInputViewHolder(binding: RvItemFormInputTextBinding) :
    FormBaseViewHolder<TextInputFormItem>(binding.root) {

    /**
     * Kept so the next bind on this reused holder can detach it.
     */
    private var textChangeListener: AfterTextChangedWatcher? = null
    val container: TextInputLayout = binding.formLayoutText
    val textView: TextInputEditText = binding.formInputText

    /**
     * A check mark needs a validator, a non-empty edited value, a passing isValid() and no error
     * message.
     */
    private fun isCheckMarkAllowed(item: TextInputFormItem) =
        item.validator != null && !item.newValue.isNullOrEmpty() && item.isValid() && item.errorMessage == null

    /**
     * Picks the end icon: an error-coloured exclamation when errorMessage is set, otherwise a grey
     * check mark. Failing that, a transparent drawable of the same size keeps the icon's space
     * when a validator exists, and with no validator there is no drawable at all.
     */
    internal fun setupCustomErrorAndCheckMarkIcon(item: TextInputFormItem) {
        val context = textView.context
        val iconSize = 20.dpToPixel(context)

        if (item.errorMessage != null) {
            val icon = ResourcesCompat.getDrawable(container.resources, R.drawable.ic_exclamation_circle_solid, null)
            val tintColor = ResourcesCompat.getColor(container.resources, R.color.error, null)

            TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(tintColor))

            // setCompoundDrawables draws by bounds, so the drawable must be sized first.
            icon?.setBounds(0, 0, iconSize, iconSize)
            textView.setCompoundDrawables(null, null, icon, null)
        } else {
            if (isCheckMarkAllowed(item)) {
                val icon = ResourcesCompat.getDrawable(container.resources, R.drawable.ic_check_solid, null)
                val tintColor = ResourcesCompat.getColor(container.resources, R.color.nyDarkGrey, null)

                TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(tintColor))

                icon?.setBounds(0, 0, iconSize, iconSize)
                textView.setCompoundDrawables(null, null, icon, null)
            } else if (item.validator != null) {
                val transparent = ColorDrawable(Color.TRANSPARENT)
                transparent.setBounds(0, 0, iconSize, iconSize)
                textView.setCompoundDrawables(null, null, transparent, null)
            } else {
                textView.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    override fun bindItem(
        item: TextInputFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        // Detach the old watcher first, or setText below would write this item's text into the
        // previously bound item.
        textChangeListener?.let { textView.removeTextChangedListener(it) }
        // Hides the layout's built-in error icon so only the compound drawable set below is shown.
        container.setErrorIconDrawable(null)

        setupCustomErrorAndCheckMarkIcon(item)

        container.error = item.errorMessage?.let { it.toString(container.context) }
        // A pending edit wins over the stored value.
        textView.setText(item.newValue ?: item.value)
        var hintText = item.title.toString(container.context)
        if (item.mandatory) {
            hintText = hintText?.let { it.getMandatory() }
        }
        container.hint = hintText
        textView.inputType = item.inputType
        // Masking applies when the class and variation bits of inputType name a password field.
        val typeBits = item.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
        textView.transformationMethod =
            if (typeBits == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                typeBits == InputType.TYPE_NUMBER_VARIATION_PASSWORD ||
                typeBits == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                typeBits == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            ) PasswordTransformationMethod() else null

        // For example, with value "a" and newValue "ab", typing back to "a" clears newValue and
        // notifies. Text equal to newValue notifies nothing. The item is mutated in place.
        textChangeListener = AfterTextChangedWatcher { newValue ->
            if (newValue != item.value && newValue != item.newValue) {
                item.newValue = newValue
                onChange(item)
            } else if (item.value == newValue && item.newValue != null) {
                item.newValue = null
                onChange(item)
            }

            setupCustomErrorAndCheckMarkIcon(item)
        }

        // Replaced on every bind so filters from an earlier item do not carry over.
        textView.filters = item.inputFilters.toTypedArray()
        textView.imeOptions = item.imeOptions

        // Attached last so the setText above does not fire it.
        textView.addTextChangedListener(textChangeListener)
    }
}
