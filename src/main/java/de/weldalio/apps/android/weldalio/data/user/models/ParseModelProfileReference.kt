/*
 * A Pointer reference to a ModelProfile object, identified by objectId.
 */
package de.weldalio.apps.android.weldalio.data.user.models

data class ParseModelProfileReference(override val objectId: String) : ParseReference {
    override val className: String = "ModelProfile"

    override val __type: String = "Pointer"
}
