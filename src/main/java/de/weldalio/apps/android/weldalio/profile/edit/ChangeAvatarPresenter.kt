/*
 * Drives the avatar-changing flow. When subscribed, it loads the customer once. If an avatar
 * already exists it shows a confirmation step; otherwise it goes straight to the image picker. The
 * button and picker callbacks end the screen through the view, either with a cancel, a delete
 * marker or the picker's result intent.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import android.content.Intent
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarContract.Companion.DELETE_IMAGE
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarContract.Presenter
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarContract.View
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.Disposable

class ChangeAvatarPresenter(private val view: View,
                            private val customerRepository: CustomerRepository
): Presenter {
    /**
     * Non-null while a load is running or after it has finished, which stops subscribe from
     * starting a second load.
     */
    var disposable: Disposable? = null

    init {
        view.setPresenter(this)
    }

    override fun onCancelPressed() {
        view.finishCanceled()
    }

    override fun onConfirmPressed() {
        view.showImagePicker()
    }
    override fun onDeletePressed() {
        val resultIntent = Intent()
        resultIntent.putExtra(DELETE_IMAGE, true)
        view.finishWithResult(resultIntent)
    }

    override fun onResult(intent: Intent?) {
        // A picker result that carries no data is treated like a cancel.
        intent?.let {
            view.finishWithResult(it)
        }?: run {
            view.finishCanceled()
        }
    }

    override fun subscribe() {
        if(disposable != null) return
        disposable = customerRepository.loadCustomer()
            .take(1)
            .standardSubscription()
            .subscribe({
                // Only the first emitted customer is used. For example, an avatarUrl of null or ""
                // counts as no avatar and opens the picker directly.
                val hasNoAvatar = it.profile?.avatarUrl.isNullOrEmpty()
                if(!hasNoAvatar) {
                    view.showConfirmationDialog()
                }else {
                    view.showImagePicker()
                }
            }, { CrashReporter.logException(it) })
    }

    override fun unsubscribe() {
        // A load that has not delivered yet is dropped, so the next resume loads again; a
        // delivered one keeps the guard, so the dialog or picker shows once.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
            disposable = null
        }
    }

}
