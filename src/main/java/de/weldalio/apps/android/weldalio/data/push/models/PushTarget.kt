/*
 * Describes one device registered for push delivery, serialised by a generated Moshi adapter;
 * emptyInstance builds a placeholder that sets only the platform.
 */
package de.weldalio.apps.android.weldalio.data.push.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.user.models.Sex

@JsonClass(generateAdapter = true)
data class PushTarget(
    val platform: PushTargetPlatform,
    val deviceToken: String,
    val customerId: String?,
    val country: String,
    val gender: Sex
)
{
    companion object {
        fun emptyInstance(targetPlatform: PushTargetPlatform) =
            PushTarget(targetPlatform, "", null, "", Sex.N_A)
    }
}
