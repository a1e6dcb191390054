/*
 * Handles the response to a competition entry. On success it marks the competition invalid, shows
 * a confirmation and, if the form confirmed the newsletter, asks the presenter to register for it.
 * On failure it passes the error code to the presenter. In both cases the load indicator is hidden
 * afterwards.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetitionResponse
import io.reactivex.rxjava3.functions.Consumer

internal class EnterCompetitionConsumer(
    private val competition: LifeStyleCompetition,
    private val presenter: LifeStylePresenter,
    private val formData: LifeStyleCompetition.CompetitionFormData
) : Consumer<LifeStyleCompetitionResponse> {

    override fun accept(response: LifeStyleCompetitionResponse) {
        if (response.success) {
            // This mutates the competition instance that was passed in, so every holder of that
            // reference sees valid = false.
            competition.valid = false
            presenter.view.showMessage(R.string.competition_entered_successfully)
            if (formData.newsletterConfirmed) {
                presenter.registerForNewsletter(competition)
            }
        } else {
            presenter.showError(response.error?.code!!)
        }
        // This runs after either branch, so the loader is hidden on both success and failure.
        presenter.view.showLoadIndicator(false)
    }
}
