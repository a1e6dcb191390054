/*
 * Wraps a nullable Sex for the spinner and turns it into a display label through a
 * TranslationRepository. Each of the three known values has its own label string, and a null sex
 * falls back to the sex hint text.
 */
package de.weldalio.apps.android.weldalio.ui.forms.sexSpinner

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.user.models.Sex

class SexTranslation (val sex: Sex?) {
    fun toString(translationRepository: TranslationRepository): String {
        return when (sex) {
            Sex.FEMALE -> translationRepository.getString(R.string.sex_female_label)
            Sex.MALE -> translationRepository.getString(R.string.sex_male_label)
            Sex.N_A -> translationRepository.getString(R.string.sex_n_a_label)
            else -> translationRepository.getString(R.string.hint_sex)
        }
    }
}
