/*
 * Refers to an image by resource id or by URL, and throws at construction when both are set.
 */
package de.weldalio.apps.android.weldalio.profile.viewModels

data class ImageHolder(
  val resourceId: Int? = null,
  val url: String? = null
) {
  init {
    if (resourceId != null && url != null) {
      throw IllegalStateException()
    }
  }
}
