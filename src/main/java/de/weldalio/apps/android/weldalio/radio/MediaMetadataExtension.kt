/*
 * Compares two media3 metadata objects by their ordinary equality and, on top of that, by their
 * extras bundles.
 */
package de.weldalio.apps.android.weldalio.radio

import androidx.media3.common.MediaMetadata

fun MediaMetadata.equalsIncludingExtras(other: MediaMetadata?): Boolean {
    // A null other fails here, so the code below only sees a non-null other.
    if (this != other) return false

    val extras = this.extras
    val otherExtras = other?.extras
    if (extras?.keySet() != otherExtras?.keySet()) {
        return false
    }

    if (extras != null && otherExtras != null) {
        for (key in extras.keySet()) {
            // Values are read with getString, so non-string values read as null on both sides and
            // count as equal.
            if (extras.getString(key) != otherExtras.getString(key))
                return false
        }
    }

    return true
}
