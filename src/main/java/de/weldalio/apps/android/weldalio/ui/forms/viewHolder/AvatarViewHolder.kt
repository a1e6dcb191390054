/*
 * Binds an AvatarFormItem. With no avatar URL it shows the placeholder and a camera icon on the
 * button. Otherwise it loads the URL into the image, with the placeholder passed along, and shows
 * an edit icon. Taps on the image or the button both go to onItemClick.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.RvItemFormAvatarBinding
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.AvatarFormItem

class AvatarViewHolder(binding: RvItemFormAvatarBinding) : FormBaseViewHolder<AvatarFormItem>(binding.root) {

    private val image = binding.formAvatarImage
    private val button = binding.formAvatarButton

    override fun bindItem(
        item: AvatarFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {

        val avatarUrl = item.value
        // A null URL and an empty URL are both treated as no avatar.
        if(avatarUrl == null || avatarUrl.isEmpty()) {
            image.setImageResource(item.placeHolder)
            button.setImageResource(R.drawable.ic_menu_camera)
        } else {
            image.context.run {
                // The view's own context is handed to the load helper.
                image.load(this,avatarUrl, item.placeHolder)
            }

            button.setImageResource(R.drawable.ic_edit_solid)

        }

        image.setOnClickListener {
            onItemClick(item)
        }

        button.setOnClickListener {
            onItemClick(item)
        }

    }

}
