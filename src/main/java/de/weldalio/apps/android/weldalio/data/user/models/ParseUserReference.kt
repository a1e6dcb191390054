/*
 * Parse pointer to a _User object, identified by its objectId.
 */
package de.weldalio.apps.android.weldalio.data.user.models

data class ParseUserReference(override val objectId: String) : ParseReference {
    override val __type: String = "Pointer"
    override val className: String = "_User"
}
