/*
 * Binds an image form item by handing its src to the setImage extension on the row's image view.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import de.weldalio.apps.android.weldalio.databinding.RvItemFormImageBinding
import de.weldalio.apps.android.weldalio.setImage
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ImageFormItem

class ImageViewHolder(binding: RvItemFormImageBinding) :
    FormBaseViewHolder<ImageFormItem>(binding.root) {

    private val imageView = binding.formImageImage

    override fun bindItem(
        item: ImageFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        // Runs on every bind, so a recycled row shows the new item's image.
        imageView.setImage(item.src)
    }

}
