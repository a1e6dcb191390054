/*
 * An immutable form entry with a title, a description, two button labels, two click callbacks, and
 * expanded and visible flags. Each change yields a new copy.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import kotlin.Function1

data class DeleteProfileFormItem(
		override val id: String,
		override val sectionId: String,
		val title: StringHolder,
		val description: StringHolder,
		val deleteButtonText: StringHolder,
		val cancelButtonText: StringHolder,
		override val expanded: Boolean,
		val onDeleteClicked: Function1<FormItem, Unit>,
		val onCancelClicked: Function1<FormItem, Unit>,
		override val visible: Boolean = true
) : Expandable {

	/**
	 * Copies the item with only the expanded flag changed and leaves the receiver as it was.
	 */
	override fun copyExpandableItem(expanded: Boolean): Expandable {
		return copy(expanded = expanded)
	}

	/**
	 * Copies the item with only visibility changed, keeping the texts and callbacks.
	 */
	override fun copyFormItem(visible: Boolean): FormItem {
		return copy(visible = visible)
	}

}
