/*
 * Shows a detail screen for one tracking type passed in the launching intent, lets the user flip
 * its consent switch, and returns the choice to the caller. onCreate reads the type and the
 * initial switch value from the intent extras. It fills the title, HTML body and switch label from
 * string resources chosen per type, and wires the switch to show or hide the confirm button. Both
 * the confirm button and the up arrow go through setResult, which packs the switch state and the
 * same tracking type into a result intent under the TosContract keys and finishes with RESULT_OK.
 */
package de.weldalio.apps.android.weldalio.ui.tos

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.ActivityTosDetailBinding
import de.weldalio.apps.android.weldalio.replaceLinksWithMenuActions

class TosDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTosDetailBinding

    /**
     * The confirm button uses INVISIBLE rather than GONE, so it keeps its space in the layout and
     * nothing around it moves when the switch is toggled.
     */
    private fun setButtonState(isChecked: Boolean) {
        binding.tosDetailButton.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Reads the tracking type back from the launching intent, using the typed getSerializableExtra
     * from API 33 (TIRAMISU) on and a safe cast on older versions; if it is missing or of another
     * type, no result is set and nothing is finished here.
     */
    private fun setResult() {
        val intent = Intent()
        val switchActive = binding.tosDetailSwitch.isChecked
        val trackingType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getIntent().getSerializableExtra(
                TosContract.TRACKING_TYPE_KEY,
                TrackingType::class.java
            )
        } else {
            getIntent().extras?.get(TosContract.TRACKING_TYPE_KEY) as? TrackingType
        }

        if (trackingType == null) return

        // The tracking type is echoed back with the switch value, so one result carries both the
        // choice and the type it applies to.
        intent.putExtra(TosContract.SWITCH_ACTIVE_KEY, switchActive)
        intent.putExtra(TosContract.TRACKING_TYPE_KEY, trackingType)

        setResult(RESULT_OK, intent)
        finish()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced in code, which is why the lint suppression above is needed.
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityTosDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clearing the title before the toolbar is installed leaves the toolbar without title
        // text; the heading is shown in tosDetailTitle instead.
        this.title = null

        setSupportActionBar(binding.tosDetailToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the full setup runs again; only the switch keeps its restored state
        // instead of taking the value from the intent.

        val switchActive = intent.extras?.getBoolean(TosContract.SWITCH_ACTIVE_KEY)

        val trackingType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getIntent().getSerializableExtra(
                TosContract.TRACKING_TYPE_KEY,
                TrackingType::class.java
            )
        } else {
            getIntent().extras?.get(TosContract.TRACKING_TYPE_KEY) as TrackingType
        }

        // switchActive is null only when the intent has no extras at all, since getBoolean falls
        // back to false for a missing key; in either null case the layout stays unfilled and
        // neither the button nor the switch gets a listener.
        if (trackingType == null || switchActive == null) return

        // These three when expressions map each TrackingType to its heading, body and switch
        // label; a new type needs entries in all three, since each expression must cover every
        // value.
        binding.tosDetailTitle.setText(
            when (trackingType) {
                TrackingType.FIREBASE -> R.string.tos_info_track_header
                TrackingType.CRASHLYTICS -> R.string.tos_info_crash_header
            }
        )
        val detailText = getString(
            when (trackingType) {
                TrackingType.FIREBASE -> R.string.tos_info_track_text
                TrackingType.CRASHLYTICS -> R.string.tos_info_crash_text
            }
        )
        binding.tosDetailMessage.run {
            // LinkMovementMethod makes the links in the parsed HTML clickable; the spans are then
            // passed through replaceLinksWithMenuActions with this activity.
            movementMethod = LinkMovementMethod()
            val htmlText = HtmlCompat.fromHtml(detailText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            text = htmlText.replaceLinksWithMenuActions(this@TosDetailActivity)
        }
        binding.tosDetailSwitchText.setText(
            when (trackingType) {
                TrackingType.FIREBASE -> R.string.tos_analytics_label
                TrackingType.CRASHLYTICS -> R.string.tos_crashlytics_label
            }
        )

        if (savedInstanceState == null) binding.tosDetailSwitch.isChecked = switchActive
        binding.tosDetailButton.setOnClickListener {
            setResult()
        }
        // The listener is attached after the initial isChecked assignment, so the button state is
        // synced explicitly on the next line, for both the intent value and a restored value.
        binding.tosDetailSwitch.setOnCheckedChangeListener { _, isChecked -> setButtonState(isChecked) }
        setButtonState(binding.tosDetailSwitch.isChecked)
    }

    /**
     * Leaving by the up arrow also reports the current switch state; the extra finish closes the
     * screen even when setResult returned early.
     */
    override fun onSupportNavigateUp(): Boolean {
        setResult()
        finish()
        return true
    }
}
