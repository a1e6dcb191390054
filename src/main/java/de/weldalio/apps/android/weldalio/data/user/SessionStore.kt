/*
 * Contract for persisting one session: read it back, save it, or clear it.
 */
package de.weldalio.apps.android.weldalio.data.user

import de.weldalio.apps.android.weldalio.data.user.models.Session

interface SessionStore {
    suspend fun retrieve(): Session?
    fun store(session: Session)
    suspend fun clear()
}
