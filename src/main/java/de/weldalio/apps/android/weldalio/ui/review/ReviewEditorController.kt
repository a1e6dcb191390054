/*
 * Shows a feedback survey and passes its outcome back to the caller as the activity result. On
 * creation it reads the survey hash from config once. A blank hash or a failed lookup ends the
 * activity with RESULT_CANCELED; otherwise the survey fragment is added over the window content.
 * The survey listener callbacks then finish the activity: success shows a thank-you toast and
 * returns RESULT_OK, while failure shows the error message if there is one and cancels. The config
 * subscription is disposed in onDestroy.
 */
package de.weldalio.apps.android.weldalio.ui.review

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.annotation.IdRes
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.Disposable
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragmentListener
import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey
import org.json.JSONObject
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError

@AndroidEntryPoint
class ReviewEditorController : Hilt_ReviewEditorController(), SMFeedbackFragmentListener {

    override val tag = "REVIEW_EDITOR_CONTROLLER"

    @IdRes
    override val contentViewId: Int = R.id.base_fragment_container

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setTitle(R.string.review_editor_activity_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setContentView(R.layout.fragment_base_controller)

        // take(1) uses only the first emitted hash, so later config emissions cannot add a second
        // survey fragment.
        val configHash = configRepository.getConfigPropertyByNameObservable<String>(ConfigRepository.APP_FEEDBACK_SURVEY_HASH_PROPERTIES_KEY)
        disposable = configHash
            .take(1)
            .standardSubscription()
            .subscribe({ hash ->
                // without a survey hash there is nothing to show
                if (hash.isBlank()) {
                    setResult(RESULT_CANCELED)
                    finish()
                } else {
                    // The fragment goes into android.R.id.content, the window's root, not into the
                    // base_fragment_container view.
                    supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, SurveyMonkey.newSMFeedbackFragmentInstance(hash), SMFeedbackFragment.TAG)
                        .commit()
                }
            }, { t ->
                CrashReporter.logException(t)
                setResult(RESULT_CANCELED)
                finish()
            })

    }

    override fun onDestroy() {
        // Disposing keeps a config lookup that is still pending from calling setResult or finish
        // on a destroyed activity.
        disposable?.dispose()

        super.onDestroy()
    }

    override fun onFetchRespondentFailure(exception: SMError?) {
        // A null error or a null message skips the toast, but the activity is still cancelled.
        exception?.localizedMessage?.let {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onFetchRespondentSuccess(respondent: JSONObject?) {
        Toast.makeText(this, R.string.review_editor_thankyou_message, Toast.LENGTH_SHORT).show()
        setResult(RESULT_OK)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Pressing the up arrow counts as leaving without giving feedback.
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
