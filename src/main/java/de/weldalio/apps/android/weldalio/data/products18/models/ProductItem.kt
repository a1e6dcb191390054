/*
 * Common contract for types that expose a string identifier.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

interface ProductItem {
    val identifier: String
}
