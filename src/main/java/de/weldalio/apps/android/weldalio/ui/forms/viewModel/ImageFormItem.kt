/*
 * Describes an image entry in a form section; changing visibility returns a fresh copy, since the
 * data class is immutable.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.ImageHolder

data class ImageFormItem(
    override val id: String,
    override val sectionId: String,
    override val visible: Boolean,
    val src: ImageHolder,
) : FormItem {
    override fun copyFormItem(visible: Boolean): FormItem {
        return copy(visible = visible)
    }
}
