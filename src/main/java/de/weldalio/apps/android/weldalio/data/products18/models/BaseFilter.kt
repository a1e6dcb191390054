/*
 * Common contract for filters: read-only name, type and untyped value, plus a mutable active flag.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

interface BaseFilter {
    val name: String
    val type: String
    val value: Any
    var active: Boolean
}
