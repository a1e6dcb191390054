/*
 * Binds a spinner form item to its dropdown view and records the user's choice as the item's
 * pending value. Binding fills the spinner with the item's picker entries and preselects newValue,
 * else value, else default. The hint is the title text, passed through getMandatory when the item
 * is mandatory. Each bind replaces the previous subscription, so a recycled holder reports
 * selections only for the item bound last.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import de.weldalio.apps.android.weldalio.databinding.RvItemFormSpinnerBinding
import de.weldalio.apps.android.weldalio.getMandatory
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ClickCallback
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SpinnerInputFormItem
import io.reactivex.rxjava3.disposables.Disposable

class SpinnerViewHolder(binding: RvItemFormSpinnerBinding) :
    FormBaseViewHolder<SpinnerInputFormItem>(binding.root) {

    private val spinner = binding.formSpinner
    private var itemDisposable: Disposable? = null

    override fun bindItem(
        item: SpinnerInputFormItem,
        onItemClick: ClickCallback,
        onChange: ClickCallback
    ) {
        with(spinner) {
            setItems(
                item.pickerItems,
                item.pickerItemRenderer,
                item.newValue ?: item.value ?: item.default
            )
            setHint(
                with(item.title.toString(context)) {
                    if (item.mandatory)
                        this?.getMandatory()
                    else
                        this
                }
            )
        }

        itemDisposable?.dispose()
        itemDisposable =
            spinner.inputObservable.standardSubscription().subscribe({
                // A selection equal to the original value clears the pending change
                when {
                    (item.value != it.value && item.newValue != it.value) -> {
                        // A choice differing from both the stored and pending value becomes
                        // pending. For example, with value A and newValue null, picking B sets
                        // newValue to B and calls onChange once.
                        item.newValue = it.value
                        onChange(item)
                    }

                    (item.value == it.value && item.newValue != null) -> {
                        // Picking A again afterwards resets newValue to null. Repeating the
                        // current choice matches neither branch, so onChange is not called.
                        item.newValue = null
                        onChange(item)
                    }
                }
            }, {})
    }
}
