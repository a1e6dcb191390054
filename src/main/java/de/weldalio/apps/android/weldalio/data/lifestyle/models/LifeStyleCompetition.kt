/*
 * Pairs a lifestyle competition with the user's entry form and checks whether that form is ready
 * to send. Assigning competition copies its fields into formData, which validateFormData then
 * checks alongside the email and the legal consent.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import android.util.Patterns
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LifeStyleCompetition(
    val competitionId: String,
    var privacyUrl: String? = null,
    var newsletterUrl: String? = null,
    var termsUrl: String? = null,
    var valid: Boolean = false,
) : LifeStyleContent {

    // Setting the competition replaces the form's fields with the competition's fields
    var competition: Competition? = null
        set(value) {
            field = value
            // A null competition leaves an empty field list; formData is swapped for a copy, so
            // its email and consent flags are kept.
            formData = formData.copy(fields = value?.fields ?: listOf())
        }
    var formData = CompetitionFormData()

    private fun String.isEmailAddress() = Patterns.EMAIL_ADDRESS.matcher(this).matches()
    /**
     * A required field passes only with a non-blank value; optional fields always pass.
     */
    fun CompetitionField.validate() = if (required) value.isNotBlank() else true

    fun validateFormData(): Boolean {
        if (!formData.legalConfirmed) {
            return false
        }

        // A null, blank or badly formed email ends validation with false.
        formData.email?.let {
            if (it.isBlank() || !it.isEmailAddress()) {
                return false
            }
        } ?: return false

        formData.fields.forEach {
            if (!it.validate()) {
                return false
            }
        }

        return true
    }

    @JsonClass(generateAdapter = true)
    data class CompetitionFormData(
        val email: String? = null,
        val notes: String? = null,
        val legalConfirmed: Boolean = false,
        val newsletterConfirmed: Boolean = false,
        val registeredUser: Boolean = false,
        val countryCode: String = "",
        val fields: List<CompetitionField> = listOf()
    )
}
