package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import de.weldalio.apps.android.weldalio.databinding.RvItemFormInputDateBinding
import de.weldalio.apps.android.weldalio.getMandatory
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DateInputFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import io.reactivex.rxjava3.disposables.Disposable

/**
 * newValue holds the pending edit: null means unchanged, DATE_DELETED means the saved date is to
 * be removed.
 */
class DateInputViewHolder(binding: RvItemFormInputDateBinding) :
    FormBaseViewHolder<DateInputFormItem>(binding.root) {

    private val dateView = binding.formInputDate
    private var pickerDisposable: Disposable? = null

    override fun bindItem(
        item: DateInputFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        var title = item.title.toString(dateView.context)
        if (item.mandatory) {
            title = title?.getMandatory()
        }
        dateView.setHint(title)

        // Holders are reused, so the previous item's subscription must go before another one
        // writes into this item.
        pickerDisposable?.dispose()
        // Shown date: newValue if set, null if newValue is DATE_DELETED, otherwise the saved
        // value.
        var showDate = item.newValue
        if (showDate != null) {
            if (showDate == DateInputFormItem.DATE_DELETED) {
                showDate = null
            }
        } else {
            showDate = item.value
        }



        dateView.setDate(showDate, item.newValue == DateInputFormItem.DATE_DELETED)
        this.pickerDisposable = dateView.inputObservable.standardSubscription().subscribe {
            val newDate = it.date
            if (it.delete) {
                // We should delete the date
                if (item.value != null && item.newValue != DateInputFormItem.DATE_DELETED) {
                    item.newValue = DateInputFormItem.DATE_DELETED
                    onChange(item)
                } else if (item.value == null && item.newValue != null) {
                    // If we already have saved a wrong date (new date, but old one was
                    // deleted), reset
                    item.newValue = null
                    onChange(item)
                }
            } else {
                if (newDate != item.value && newDate != item.newValue) {
                    // It's no deleting, so we should either save a new date, or reset
                    item.newValue = newDate
                    onChange(item)
                } else if (item.value == newDate && item.newValue != null) {
                    // If we already have saved a wrong date (old date, but new one was
                    // set), reset
                    item.newValue = null
                    onChange(item)
                }
            }
        }
    }




}
