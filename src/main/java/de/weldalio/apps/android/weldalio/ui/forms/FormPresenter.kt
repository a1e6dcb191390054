/*
 * Defines what a form screen's presenter must provide: it owns the list of form items as its view
 * model, receives click and change callbacks for each item kind, and refreshes the view. Default
 * helpers look items up by id, where the first match wins, and read a button's state or an
 * editable item's value. replaceItem swaps an item by id and reports its position among the
 * visible items.
 */
package de.weldalio.apps.android.weldalio.ui.forms

import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ActionFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ButtonFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.Expandable
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormButtonState
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextButtonFormItem

interface FormPresenter {
    var viewModel: List<FormItem>
    fun onItemClick(item: FormItem)
    fun onActionItemClick(item: ActionFormItem)
    fun onExpandableItemClick(item: Expandable)
    fun onButtonItemClick(item: TextButtonFormItem)
    fun onChange(item: EditableFormItem<*>)
    fun updateView()

    fun readButtonState(itemId: String): FormButtonState? {
        val formItem = viewModel.firstOrNull { it.id == itemId }
        return (formItem as? ButtonFormItem)?.state
    }


    /**
     * Returns null when no item has the id or the item isn't editable. The cast to T is not
     * checked, so the caller must ask for the type the item holds. This reads finalValue(), while
     * readNewValue reads newValue directly.
     */
    fun<T> readValue(itemId: String): T? {
        val formItem = viewModel.firstOrNull { it.id == itemId }
        return (formItem as? EditableFormItem<*>)?.finalValue() as T?
    }

    fun<T> readNewValue(itemId: String): T? {
        val formItem = viewModel.firstOrNull { it.id == itemId }
        return (formItem as? EditableFormItem<*>)?.newValue as T?
    }

    /**
     *
     * @param updatedItem The FormItem to be replaced. All other than the current item should stay the same!
     * @return the index of the given FormItem in the current list of visible items.
     */
    fun replaceItem(updatedItem: FormItem): Int {
        // Builds a new list and assigns it, so viewModel's setter runs. Every item with a matching
        // id is replaced, not only the first.
        viewModel = viewModel.map {
            if (it.id == updatedItem.id) updatedItem else it
        }
        // The index counts visible items only. For example, with A hidden and B, C visible,
        // replacing C returns 1. It returns -1 if the updated item is hidden or matched no id.
        return viewModel.filter(FormItem::visible).indexOf(updatedItem)
    }
}
