/*
 * A form item for an editable date. It keeps the original value and any pending newValue. Its copy
 * methods return new instances with a changed error, newValue or visibility.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

import java.util.Date

data class DateInputFormItem(
    override val id: String,
    override val sectionId: String,
    val title: StringHolder,
    override val value: Date?,
    override var newValue: Date? = null,
    override val errorMessage: StringHolder?,
    override val visible: Boolean = true,
    override val validator: ((EditableFormItem<Date>) -> StringHolder?)?,
    override val mandatory: Boolean = false
) : EditableFormItem<Date> {

    override
    fun copyFormItem(visible: Boolean): FormItem {
        return copy(visible = visible)
    }

    /**
     * A newValue equal to DATE_DELETED marks a cleared date, so the final value is null. Otherwise
     * the inherited result applies.
     */
    override fun finalValue() = if(newValue == DATE_DELETED) null else super.finalValue()

    companion object{
        // Equality uses Date.equals, so any Date at epoch millisecond 0 counts as deleted.
        val DATE_DELETED = Date(0)
    }

    override
    fun copyItem(
        errorMessage: StringHolder?,
        newValue: Date?,
        visible: Boolean
    ): EditableFormItem<Date> = copy(newValue = newValue, errorMessage = errorMessage, visible = visible)

    /**
     * Changes only the error and keeps newValue and visibility.
     */
    override
    fun copyItem(errorMessage: StringHolder?): EditableFormItem<Date> = copy(errorMessage = errorMessage)
}
