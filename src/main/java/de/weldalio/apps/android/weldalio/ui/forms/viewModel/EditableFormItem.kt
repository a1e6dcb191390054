package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import kotlin.Function1

interface EditableFormItem<T> : FormItem {

	/**
	 * this value will be placed on unstored data
	 */
	var newValue: T?

	/**
	 * this value will be placed on initial or stored data
	 */
	val value: T?

	/**
	 * flag defining obligatory fields
	 */
	val mandatory: Boolean

	val errorMessage: StringHolder?

	/*
	 * field validation callback
	 */
	val validator: Function1<EditableFormItem<T>, StringHolder?>?

	fun validate(): EditableFormItem<T>? {
		val error = validator?.invoke(this)
		return error?.let {
			copyItem(it, this.newValue, visible)
		}
	}

	fun isValid(): Boolean {
		return validator?.invoke(this) == null
	}

	/**
	 * A null newValue falls back to value, so newValue alone cannot clear it.
	 */
	fun finalValue() = newValue ?: value

	fun copyItem(errorMessage: StringHolder?): EditableFormItem<T>

	fun copyItem(errorMessage: StringHolder?, newValue: T?, visible: Boolean): EditableFormItem<T>

}
