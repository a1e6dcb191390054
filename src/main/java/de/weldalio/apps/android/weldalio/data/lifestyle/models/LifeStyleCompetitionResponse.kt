/*
 * Competition result whose success is true only when error is null, so the default instance counts
 * as success.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

data class LifeStyleCompetitionResponse(val error: LifeStyleCompetitionError? = null){
    val success get() = error == null
}
