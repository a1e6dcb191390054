/*
 * Enumerates the two publication states an item can carry: published or unknown.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

enum class PublishState {
    PUBLISHED,
    UNKNOWN
}
