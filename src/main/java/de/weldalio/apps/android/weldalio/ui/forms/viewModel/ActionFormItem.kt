/*
 * Immutable form row with a title and a drawable icon. Its copy changes only visibility.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import androidx.annotation.DrawableRes
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

data class ActionFormItem(
    override val id: String,
    override val sectionId: String,
    override val visible: Boolean,
    val title: StringHolder,
    @DrawableRes val icon: Int,
) : FormItem {
    override fun copyFormItem(visible: Boolean): FormItem = copy(visible = visible)
}
