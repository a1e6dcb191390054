/*
 * Runs the Google Play in-app update flow for every screen that extends this activity. On each
 * resume it registers the install-state listener and asks the AppUpdateManager for update info.
 * That info either resumes a stalled immediate update, offers a restart for a downloaded flexible
 * update, or compares the installed version code with two remote config values to start an
 * immediate or flexible flow. The flow's outcome comes back through an activity result launcher,
 * where a cancel stores a timestamp that holds back flexible prompts for a day. Two companion
 * flags are shared by all instances, and resume, pause and destroy must keep registering,
 * unregistering and disposing in step.
 */
package de.weldalio.apps.android.weldalio

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

/**
 * Subclasses only supply the view that anchors the restart snackbar.
 */
@AndroidEntryPoint
abstract class UpdateActivity : Hilt_UpdateActivity() {

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var updateManager: AppUpdateManager

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. Result codes not listed in the when are ignored.
     */
    private val updateFlowResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            when (activityResult.resultCode) {
                RESULT_OK -> {
                    // nothing to do here, progress is reported through updateListener
                }

                // Both immediate and flexible flows land here on cancel, and the stored time is
                // what isUpdateCanceled compares against.
                RESULT_CANCELED -> {
                    setCancelTimestamp()
                }

                // Clearing the flag stops isStalledMandatoryUpdate from matching, so the new check
                // can choose a flow afresh.
                RESULT_IN_APP_UPDATE_FAILED -> {
                    pendingImmediateUpdate = false
                    // the update flow failed, so check for an update again
                    checkForUpdate()
                }
            }
        }

    /**
     * Collects the config subscriptions made by requestUpdate until onDestroy disposes them.
     */
    private val disposables = mutableListOf<Disposable>()

    protected abstract fun getContentView(): View

    /**
     * Only the DOWNLOADED status leads to any action; progress and failure states are only logged.
     */
    private val updateListener = InstallStateUpdatedListener { state ->

        Timber.d("onStateUpdate, $state")

        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                // don't offer the restart while an immediate update is pending
                if (!pendingImmediateUpdate) {
                    popupSnackBarForCompleteUpdate()
                }
            }
            else -> {
                // ignore other status types
            }
        }
    }

    /**
     * The cases are checked in order and the first true one wins. If none matches, for example no
     * update is available, nothing happens. A failed info task has no listener, so it is silently
     * dropped.
     */
    private fun checkForUpdate() {
        updateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->

            when {
                appUpdateInfo.isStalledMandatoryUpdate -> {
                    resumeUpdate(appUpdateInfo)
                }

                appUpdateInfo.isDownloadedFlexibleUpdate -> {
                    popupSnackBarForCompleteUpdate()
                }

                appUpdateInfo.isUpdateAvailable -> {
                    requestUpdate(appUpdateInfo)
                }
            }
        }
    }

    /**
     * Adapts Play's request to the AndroidX launcher. The request code, options and extra flags
     * are dropped, so results only arrive through updateFlowResultLauncher.
     */
    internal fun getUpdateIntentSender(): IntentSenderForResultStarter {
        return IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
            val intentSenderRequest = IntentSenderRequest.Builder(intent)
                .setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build()

            updateFlowResultLauncher.launch(intentSenderRequest)
        }
    }

    /**
     * Uses the same pending-immediate guard as updateListener, so a finished download never offers
     * a restart while an immediate update is pending.
     */
    private val AppUpdateInfo.isDownloadedFlexibleUpdate: Boolean
        get() = !pendingImmediateUpdate && installStatus() == InstallStatus.DOWNLOADED

    /**
     * Matches only when an immediate flow was started earlier in this process and Play still
     * reports it as in progress.
     */
    private val AppUpdateInfo.isStalledMandatoryUpdate: Boolean
        get() = pendingImmediateUpdate && updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

    private val AppUpdateInfo.isUpdateAvailable: Boolean
        get() = updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

    /**
     * With no stored timestamp the answer is false. A cancel 23 hours ago gives a difference below
     * DAY_IN_MILLIS and returns true, while one 25 hours ago returns false. Exactly 24 hours still
     * counts as canceled.
     */
    internal suspend fun isUpdateCanceled(): Boolean {
        val timestamp = preferencesRepository.readDateValueWithKey(UPDATE_CANCEL_TIMESTAMP_KEY, null)
        timestamp?.let {
            val difference = Date().time - timestamp.time

            // one day
            return (difference <= DateUtils.DAY_IN_MILLIS)
        }
        return false
    }

    /**
     * Uses LENGTH_INDEFINITE, so the prompt stays until it is dismissed or its action is tapped.
     * The action calls completeUpdate to install the downloaded update.
     */
    private fun popupSnackBarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            getContentView(),
            getString(R.string.app_update_update_downloaded),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(R.string.app_update_restart_button)) {
            updateManager.completeUpdate()
        }

        // Any exception while restyling the snackbar's text views is reported, and the snackbar is
        // then shown with its default text styling.
        try {
            val actionTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_action)
            TextViewCompat.setTextAppearance(actionTextView, R.style.NY_Widget_Button_TextButton_Red)
            val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            val textColor = ResourcesCompat.getColor(textView.resources, R.color.inactiveText, null)
            TextViewCompat.setTextAppearance(textView, R.style.NY_TextAppearance_Body1)
            textView.setTextColor(textColor)
        } catch (exception: Throwable) {
            CrashReporter.logException(exception)
        } finally {
            // Runs in finally, so the background tint is applied whether or not the restyling
            // succeeded.
            val backgroundColor = ResourcesCompat.getColor(resources, R.color.background, null)
            snackbar.setBackgroundTint(backgroundColor)
        }

        snackbar.show()
    }

    /**
     * Called after either flow is started, so an older cancel no longer limits later prompts.
     */
    internal fun removeUpdateCancelTimestamp() {
        preferencesRepository.removeValueWithKey(UPDATE_CANCEL_TIMESTAMP_KEY)
    }

    /**
     * Check if update is allowed and trigger an update. Show an immediate update if the
     * user is forced to update. If a force update isn't required and the user hasn't canceled
     * an update in the last day then show a flexible update.
     */
    private fun requestUpdate(appUpdateInfo: AppUpdateInfo) {
        // The flag is set before subscribing and reset in both callbacks. A resume while the
        // config is still loading therefore skips the request, and because the flag lives in the
        // companion this holds across instances.
        if (!appUpdateIsRunning) {
            appUpdateIsRunning = true
            val expiredVersionCodeObservable = configRepository.getConfigPropertyByNameObservable<Int>(
                EXPIRED_VERSION_CODE_KEY
            )
            val currentVersionCodeObservable = configRepository.getConfigPropertyByNameObservable<Int>(
                CURRENT_VERSION_CODE_KEY
            )

            val combiningFunction = BiFunction { expired: Int, current: Int ->
                Pair(expired, current)
            }

            // Emits only after both config values have arrived, and again whenever either one
            // emits later.
            val modelObservable = Observable.combineLatest(
                expiredVersionCodeObservable,
                currentVersionCodeObservable,
                combiningFunction
            )

            // version code of the installed app
            val versionCode = BuildConfig.VERSION_CODE

            // For example, with expired 120 and latest 130, installed 120 gives an immediate flow,
            // installed 125 gives a flexible flow, and installed 130 gives none. Each flow also
            // needs its type to be allowed.
            val subscription = modelObservable
                .standardSubscription()
                .subscribe(
                    { (minVersion, latestVersion) ->
                        if (versionCode <= minVersion && appUpdateInfo.isUpdateTypeAllowed(
                                IMMEDIATE
                            )
                        ) {
                            // If the update is a 'forced or immediate update' then update immediately
                            pendingImmediateUpdate = true
                            // pendingImmediateUpdate is set just before this call, so
                            // updateListener and isDownloadedFlexibleUpdate will not offer a
                            // restart during the immediate update.
                            updateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                IMMEDIATE,
                                getUpdateIntentSender(),
                                UPDATE_REQUEST_CODE
                            )
                            removeUpdateCancelTimestamp()

                        } else if (versionCode < latestVersion && appUpdateInfo.isUpdateTypeAllowed(
                                FLEXIBLE
                            )
                        ) {
                            // check if we should show the flexible update
                            lifecycleScope.launch {
                                // don't show too often
                                if (!isUpdateCanceled() && lifecycle.currentState.isAtLeast(
                                        Lifecycle.State.RESUMED
                                    )
                                ) {
                                    // Flexible update
                                    updateManager.startUpdateFlowForResult(
                                        appUpdateInfo,
                                        FLEXIBLE,
                                        getUpdateIntentSender(),
                                        UPDATE_REQUEST_CODE
                                    )
                                    removeUpdateCancelTimestamp()
                                }
                            }
                        }

                        // This runs right after the flexible coroutine is launched and before it
                        // ends. That coroutine starts the flow only if no recent cancel is stored
                        // and the activity is still resumed when the preference read returns.
                        appUpdateIsRunning = false
                    },
                    {
                        appUpdateIsRunning = false
                    }
                )

            // Kept so onDestroy can stop config emissions from reaching this activity after it is
            // gone.
            disposables.add(subscription)
        }
    }

    /**
     * Always IMMEDIATE, because it is only reached through isStalledMandatoryUpdate.
     */
    private fun resumeUpdate(appUpdateInfo: AppUpdateInfo) {
        // an immediate update is already in progress, resume it
        updateManager.startUpdateFlowForResult(
            appUpdateInfo,
            IMMEDIATE,
            getUpdateIntentSender(),
            UPDATE_REQUEST_CODE
        );
    }

    private fun setCancelTimestamp() {
        val currentDate = Date()
        preferencesRepository.saveDateValueWithKey(UPDATE_CANCEL_TIMESTAMP_KEY, currentDate)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing after disposing keeps the list from holding spent subscriptions.
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so install-state updates only arrive while the
        // activity is in the foreground.
        updateManager.unregisterListener(updateListener)
    }

    override fun onResume() {
        super.onResume()
        updateManager.registerListener(updateListener)

        // Runs on every resume, which includes coming back from Play's update screen.
        checkForUpdate()
    }

    /**
     * These values live for the whole process and are shared by every UpdateActivity instance.
     */
    companion object {
        /**
         * Passed to startUpdateFlowForResult, but the adapter in getUpdateIntentSender ignores it.
         */
        private const val UPDATE_REQUEST_CODE = 43

        /**
         * Both keys are read from the config repository as Int values.
         */
        internal const val CURRENT_VERSION_CODE_KEY = "currentVersionCode_android"
        internal const val EXPIRED_VERSION_CODE_KEY = "expiredVersionCode_android"

        /**
         * Preference key under which setCancelTimestamp stores the cancel time and
         * removeUpdateCancelTimestamp deletes it.
         */
        internal const val UPDATE_CANCEL_TIMESTAMP_KEY = "updateCancelTimestamp"
        // If this global is true, then an immediate update has been requested
        internal var pendingImmediateUpdate = false

        // semaphore - only allow one version check simultaneously
        internal var appUpdateIsRunning = false
    }
}
