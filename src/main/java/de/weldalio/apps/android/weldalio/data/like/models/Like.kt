/*
 * Contract for a like record, identified by item id and type.
 */
package de.weldalio.apps.android.weldalio.data.like.models

interface Like {
    val itemId : String
    val type : String
}
