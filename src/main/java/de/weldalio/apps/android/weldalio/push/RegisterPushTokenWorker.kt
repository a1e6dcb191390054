/*
 * Uploads a push token to the backend through WorkManager. createWorker builds a one-time request
 * that carries the token and the platform's enum name as input data, needs a network connection
 * and is tagged; when the work runs, createWork reads both values back, turns the name into the
 * enum again and passes them to the repository, mapping its completion to success and its error to
 * a failed Single. The extra repository constructor parameter means WorkManager must create this
 * worker through a custom WorkerFactory.
 */
package de.weldalio.apps.android.weldalio.push

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import androidx.work.workDataOf

import de.weldalio.apps.android.weldalio.data.push.PushTargetRepository
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetPlatform
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.core.Single

class RegisterPushTokenWorker(
        appContext: Context,
        workerParams: WorkerParameters,
        private val repository: PushTargetRepository
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> =
            Single.create({ emitter ->
                val fcmToken = inputData.getString(PUSH_TOKEN_KEY)
                val targetPlatformString = inputData.getString(TARGET_PLATFORM_KEY)
                if (targetPlatformString == null) {
                    emitter.safeOnError(IllegalStateException("unknown target platform"))
                } else {
                    // valueOf throws for a name outside the enum; inside Single.create that
                    // exception is delivered as onError. Names written by createWorker always
                    // match.
                    val targetPlatform = PushTargetPlatform.valueOf(targetPlatformString)
                    repository
                        .onNewPushToken(deviceToken = fcmToken, targetPlatform = targetPlatform)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe(
                            { emitter.safeOnSuccess(Result.success()) },
                            { emitter.safeOnError(it) }
                        )
                }
            })

    companion object {

        private const val PUSH_TOKEN_KEY = "PUSH_TOKEN"
        private const val TARGET_PLATFORM_KEY = "TARGET_PLATFORM"

        fun createWorker(fcmToken: String, targetPlatform: PushTargetPlatform): OneTimeWorkRequest {
            val data = workDataOf(
                    PUSH_TOKEN_KEY to fcmToken,
                    TARGET_PLATFORM_KEY to targetPlatform.name
            )
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return OneTimeWorkRequest.Builder(RegisterPushTokenWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 300 * 60 * 1000L, TimeUnit.MILLISECONDS)
                .addTag(JOB_TAG_UPLOAD_TOKEN)
                .build()
        }

        // Lets callers find or cancel pending upload work by tag.
        const val JOB_TAG_UPLOAD_TOKEN = "upload-token"
    }
}
