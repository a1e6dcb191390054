/*
 * Card item holding two Int values; as a data class, instances compare by value.
 */
package de.weldalio.apps.android.weldalio.data.config.models

data class OptInCardMenuItem(
    val optInTextRes: Int,
    val buttonTextRes: Int
) : CardMenuItem
