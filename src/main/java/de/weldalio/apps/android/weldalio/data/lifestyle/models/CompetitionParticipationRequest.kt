/*
 * Request body sent to join a competition, serialized through a Moshi-generated adapter.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

/**
 * Only email must be given; every other property defaults to null or an empty field list, so
 * callers set just what they have.
 */
@JsonClass(generateAdapter = true)
data class CompetitionParticipationRequest(
    val customerId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String,
    val text: String? = null,
    val gender: String? = null,
    val country: String? = null,
    val dressSize: String? = null,
    val shoeSize: String? = null,
    val affiliate: String? = null,
    val fields: List<CompetitionField> = listOf()
)
