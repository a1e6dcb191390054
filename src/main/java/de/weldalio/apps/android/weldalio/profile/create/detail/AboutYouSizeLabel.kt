/*
 * Returns the item's Size label, or an empty string when the item is not a Size.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import de.weldalio.apps.android.weldalio.data.user.models.Size

object AboutYouSizeLabel : (Any) -> String {
    override fun invoke(size : Any): String {
        return (size as? Size)?.label ?: ""
    }
}
