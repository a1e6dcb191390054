/*
 * Moshi-mapped model of one coach mark. clickAction and translationKey default to null, so the
 * JSON may leave them out.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction

@JsonClass(generateAdapter = true)
class Coachmark(
        val coachmarkId: String,
        val text: String,
        val type: CoachmarkType,
        val clickAction: StartPageItemClickAction? = null,
        val translationKey: String? = null)
