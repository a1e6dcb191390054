/*
 * Keeps one push registration record for this device in step with the current customer and device
 * token, saving it as JSON in preferences and sending it through the data source. Customer
 * emissions, subscribed at construction, and new tokens each copy the pending, stored or empty
 * target, change a few fields and pass the copy to updatePushTarget. Only a target with both a
 * device token and a country is registered remotely; any other target is only saved locally. A
 * newer registration disposes the one still running, and pendingPushTarget carries the in-flight
 * value so the next change builds on it instead of an older stored copy.
 */
package de.weldalio.apps.android.weldalio.data.push

import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.push.models.PushTarget
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetPlatform
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetStatistic
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.push.MessagingService
import de.weldalio.apps.android.weldalio.util.CrashReporter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.runBlocking

import java.util.UUID

class PushTargetRepository(
    moshi: Moshi,
    customerRepository: CustomerRepository,
    private val dataSource: PushTargetDataSource,
    private val preferencesRepository: PreferencesRepository
) {
    companion object {
        private const val PUSH_TARGET_KEY = "PUSH_TARGET_KEY"
        private const val INSTALLATION_ID_KEY = "INSTALLATION_ID"
    }

    private val jsonAdapter by lazy {
        moshi.adapter(PushTarget::class.java)
    }

    private val disposables = mutableListOf<Disposable>()
    /**
     * Holds the one registration call in flight, so that a newer update can cancel it before
     * starting its own.
     */
    private var registerOrUpdateDisposable: Disposable? = null
    /**
     * Set while a registration runs and read outside any lock by onCustomerUpdate and
     * onNewPushToken, which is why it is volatile.
     */
    @Volatile
    private var pendingPushTarget: PushTarget? = null

    /**
     * Each emitted customer is checked against the current target, and errors from either stage
     * are only logged.
     */
    init {
        val customerLoadDisposable = customerRepository.loadCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                onCustomerUpdate(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({}, {
                        CrashReporter.logException(it)
                    })
            }, {
                CrashReporter.logException(it)
            })

        disposables.add(customerLoadDisposable)
    }

    /**
     * Missing values are compared as their fallbacks, so a customer with no profile and a target
     * whose gender is Sex.N_A count as equal.
     */
    private fun differentTo(customer: Customer, pushTarget: PushTarget) =
        customer.id != pushTarget.customerId
                || (customer.profile?.gender ?: Sex.N_A) != pushTarget.gender
                || (customer.countryCode ?: "") != pushTarget.country

    private fun isDifferentTo(customer: Customer, pushTarget: PushTarget) =
        differentTo(customer, pushTarget)

    private fun onCustomerUpdate(customer: Customer): Completable {
        // Starts from the pending or stored target so the device token and platform survive a
        // customer change.
        val currentPushTarget = pendingPushTarget ?: loadPushTarget()
            ?: PushTarget.emptyInstance(MessagingService.PUSH_TARGET_PLATFORM)

        return if (isDifferentTo(customer, currentPushTarget)) {
            // A customer id of "0" is stored as a null customerId.
            updatePushTarget(
                currentPushTarget.copy(
                    country = customer.countryCode ?: "",
                    customerId = customer.id.takeIf { it != "0" },
                    gender = customer.profile?.gender ?: Sex.N_A
                )
            )
        } else {
            Completable.complete()
        }
    }

    /**
     * A null token becomes "", which fails containsValidData, so that target is only saved locally
     * and never registered.
     */
    fun onNewPushToken(deviceToken: String?, targetPlatform: PushTargetPlatform): Completable {
        val currentPushTarget =
            pendingPushTarget ?: loadPushTarget() ?: PushTarget.emptyInstance(targetPlatform)

        return updatePushTarget(
            currentPushTarget.copy(
                deviceToken = deviceToken ?: "",
                platform = targetPlatform
            )
        )
    }

    /**
     * Runs without returning anything to the caller; failures are only logged, and the disposable
     * is kept in disposables.
     */
    fun logPushStatistics(messageId: String, pushTargetStatistic: PushTargetStatistic) {
        disposables.add(
            dataSource.logPushStatistic(
                messageId = messageId,
                pushTargetStatistic = pushTargetStatistic
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({}, {
                    CrashReporter.logException(it)
                })
        )
    }

    /**
     * Nothing runs until the returned Completable is subscribed. On success the server's response
     * is saved, not the input target, and on failure nothing is saved and the error is passed on.
     */
    private fun updatePushTarget(pushTargetUpdate: PushTarget) =
        Completable.create { emitter ->
            if (containsValidData(pushTargetUpdate)) {
                // Uses the same monitor as the @Synchronized clearPendingPushTarget, so replacing
                // and clearing the pending target cannot interleave.
                synchronized(this@PushTargetRepository) {
                    // Disposing the previous call fires its doOnDispose, so an earlier caller
                    // completes normally instead of waiting forever.
                    registerOrUpdateDisposable?.dispose()
                    pendingPushTarget = pushTargetUpdate
                    registerOrUpdateDisposable = registerOrUpdatePushTarget(pushTargetUpdate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnDispose { emitter.safeOnComplete() }
                        .subscribe({
                            // The response can carry "0" as its customer id, so it gets the same
                            // null mapping as onCustomerUpdate.
                            val newTarget = it.copy(customerId = it.customerId.takeIf { id -> id != "0" })
                            persistLocally(newTarget)
                            clearPendingPushTarget(pushTargetUpdate)
                            emitter.safeOnComplete()
                        }, {
                            clearPendingPushTarget(pushTargetUpdate)
                            emitter.safeOnError(it)
                        })
                }
            } else {
                persistLocally(pushTargetUpdate)
                emitter.safeOnComplete()
            }
        }

    @Synchronized
    private fun clearPendingPushTarget(pushTarget: PushTarget) {
        // The identity check means that finishing an older target never clears a newer pending one
        // that replaced it.
        if (pendingPushTarget === pushTarget) pendingPushTarget = null
    }

    private fun persistLocally(pushTarget: PushTarget) {
        val pushTargetJsonString = jsonAdapter.toJson(pushTarget)
        preferencesRepository.saveStringValueWithKey(PUSH_TARGET_KEY, pushTargetJsonString)
    }

    private fun containsValidData(pushTarget: PushTarget) =
        pushTarget.deviceToken.isNotEmpty() && pushTarget.country.isNotEmpty()

    /**
     * Creates a random UUID on the first call and saves it, so later calls return the same id.
     */
    private fun getInstallationId(): String {
        var installationId = runBlocking { preferencesRepository.readStringValueWithKey(INSTALLATION_ID_KEY, null) }
        if (installationId == null) {
            installationId = UUID.randomUUID().toString()
            preferencesRepository.saveStringValueWithKey(INSTALLATION_ID_KEY, installationId)
        }
        return installationId
    }

    /**
     * Blocks the calling thread on the preferences read and returns null when nothing is stored.
     * Only InterruptedException is caught; on interrupt the flag is set again and null is
     * returned.
     */
    private fun loadPushTarget(): PushTarget? = try {
        runBlocking { preferencesRepository.readStringValueWithKey(PUSH_TARGET_KEY, null) }
            ?.let { jsonAdapter.fromJson(it) }
    } catch (ie: InterruptedException) {
        Thread.currentThread().interrupt()
        null
    }

    private fun registerOrUpdatePushTarget(pushTarget: PushTarget): Single<PushTarget> =
        dataSource.registerOrUpdatePushTarget(pushTarget = pushTarget)
}
