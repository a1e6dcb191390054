/*
 * Contract for an item that can be liked.
 */
package de.weldalio.apps.android.weldalio.data.like.models

interface Likeable {

    val itemId : String
    val type : String
    /**
     * Joins type and id, so type "post" and itemId "7" give "post_7".
     */
    val uniqueIdentifier : String
        get() = "${type}_$itemId"
}
