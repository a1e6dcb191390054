/*
 * An editable picker field whose choices can be any object; pickerItemRenderer turns each choice
 * into display text. The stored choice sits in value and an unsaved pick in newValue.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import kotlin.Function1

/**
 * newValue defaults to null, so finalValue falls back to value until a pick is made. For example,
 * value 3 with newValue null gives 3.
 */
data class SpinnerInputFormItem(
		override val id: String,
		override val sectionId: String,
		val title: StringHolder,
		override val value: Any?,
		override var newValue: Any? = null,
		override val errorMessage: StringHolder?,
		val default: Any?,
		val pickerItems: List<Any>,
		val pickerItemRenderer: Function1<Any, String>,
		override val visible: Boolean,
		override val validator: Function1<EditableFormItem<Any>, StringHolder?>?,
		override val mandatory: Boolean = false
) : EditableFormItem<Any> {

	override fun copyFormItem(visible: Boolean): FormItem {
		return copy(visible = visible)
	}

	/**
	 * Replaces the error, the pending value and visibility together. validate calls this to attach
	 * an error while keeping the current newValue.
	 */
	override fun copyItem(errorMessage: StringHolder?, newValue: Any?, visible: Boolean): EditableFormItem<Any> {
		return copy(newValue = newValue, errorMessage = errorMessage, visible = visible)
	}

	/**
	 * Changes only the error, so passing null clears it and leaves newValue untouched.
	 */
	override fun copyItem(errorMessage: StringHolder?): EditableFormItem<Any> {
		return copy(errorMessage = errorMessage)
	}

}
