/*
 * Holds a form section's cancel and save callbacks and a button state, which defaults to Normal.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import kotlin.Function1

data class SectionButtonsFormItem(
		override val id: String,
		override val sectionId: String,
		override val visible: Boolean = true,
		val cancelActions: Function1<FormItem, Unit>,
		val saveAction: Function1<FormItem, Unit>,
		val state: FormButtonState = FormButtonState.Normal
) : FormItem {

	/**
	 * Copies with only visibility changed, so the callbacks and state carry over.
	 */
	override fun copyFormItem(visible: Boolean): FormItem {
		return copy(visible = visible)
	}

}
