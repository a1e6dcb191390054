/*
 * Orders media sources by ascending position, using compareValues on their positions.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

class MediaSourcePositionComparator : Comparator<MediaSource> {
    override fun compare(o1: MediaSource, o2: MediaSource): Int =
        compareValues(o1.position, o2.position)
}
