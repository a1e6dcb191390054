/*
 * Data for a menu entry shown as text, with integer style and colour values.
 */
package de.weldalio.apps.android.weldalio.data.config.models

data class TextMenuItem(
    val text: String,
    val style: Int,
    val textColor: Int,
) : BaseMenuItem
