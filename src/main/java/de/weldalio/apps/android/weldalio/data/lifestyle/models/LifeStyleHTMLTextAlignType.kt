/*
 * Lists the text alignments, each paired with its JSON string.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

enum class LifeStyleHTMLTextAlignType(
  val json: String
) {
  TEXT_ALIGN_LEFT("left"),
  TEXT_ALIGN_RIGHT("right"),
  TEXT_ALIGN_CENTER("center"),
  TEXT_JUSTIFY("justify")
}
