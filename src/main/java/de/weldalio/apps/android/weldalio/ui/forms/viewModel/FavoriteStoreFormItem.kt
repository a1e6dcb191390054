/*
 * Editable form item whose value is a Store, with newValue holding a pending replacement. It is
 * visible by default and can be marked mandatory. Both getters return null, so it never reports an
 * error or runs a validation.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

data class FavoriteStoreFormItem(
    override val id: String,
    override val sectionId: String,
    override val value: Store?,
    override var newValue: Store? = null,
    override val visible: Boolean = true,
    override val mandatory: Boolean = false
) : EditableFormItem<Store> {
    override val errorMessage: StringHolder?
        get() = null
    override val validator: ((EditableFormItem<Store>) -> StringHolder?)?
        get() = null

    override fun copyItem(
        errorMessage: StringHolder?,
        newValue: Store?,
        visible: Boolean
    ): EditableFormItem<Store> {
        // Id, section, stored value and mandatory flag carry over. Only the pending store and
        // visibility change.
        return this.copy(newValue = newValue, visible = visible)
    }

    override fun copyItem(errorMessage: StringHolder?): EditableFormItem<Store> {
        // Duplicates the item unchanged, including its current newValue.
        return copy()
    }

    override fun copyFormItem(visible: Boolean): FormItem = copy(visible = visible)
}
