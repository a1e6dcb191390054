package de.weldalio.apps.android.weldalio.ui.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Contract between a scan screen and its presenter.
 */
interface ScanContract {

    interface View : BaseView<Presenter> {

        /**
         * Nullable. Every default helper below does nothing while it is null.
         */
        fun getContext(): Context?

        fun getActivity(): Activity?

        fun showPermissionHint(show: Boolean, @StringRes message: Int, @StringRes buttonText: Int)

        fun requestPermission()

        /**
         * messageArgs are spread into the format arguments of message. okAction runs only from the
         * positive button, not when the dialog is dismissed another way.
         */
        fun showSuccessMessage(@StringRes title: Int, @StringRes message: Int, messageArgs: Array<String>, okAction: () -> Unit) {
            getContext()?.let { context ->
                val messageText = context.resources.getString(message, *messageArgs)
                AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(messageText)
                        .setPositiveButton(R.string.button_ok) { _, _ -> okAction() }
                        .show()
            }
        }

        fun showMessage(@StringRes message: Int) {
            getContext()?.let { context ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }

        /**
         * If context is null no dialog appears and okAction is never called. Callers waiting on it
         * then never continue.
         */
        fun showErrorMessage(@StringRes title: Int, @StringRes text: Int, okAction: () -> Unit) {
            getContext()?.let {
                AlertDialog.Builder(it)
                        .setTitle(title)
                        .setMessage(text)
                        .setPositiveButton(R.string.button_ok) { _, _ -> okAction() }
                        .show()
            }
        }

        /**
         * Routes through the back dispatcher so registered back callbacks run. Does nothing unless
         * activity is an AppCompatActivity.
         */
        fun close() {
            (getActivity() as? AppCompatActivity)?.onBackPressedDispatcher?.onBackPressed()
        }

        /**
         * No-op defaults. Views override only the ones they support.
         */
        fun vibrate() {}

        fun startIntent(intent: Intent) {
            getContext()?.let { context ->
                context.startActivity(intent)
            }
        }

        fun showCameraView(show: Boolean) {}

        fun flashFocusOverlay() {}

        fun showBarcodeOverlay(show: Boolean) {}
    }

    interface Presenter : BaseRXPresenter {

        /**
         * the concrete view will call this with the result of the camera permission check
         */
        fun onCameraPermissionGranted(granted: Boolean, fromRequest: Boolean)

        /**
         * If this presenter support barcode detection, the view should add the observable to the presenter.
         */
        fun addBarcodeDetectorObservable(barcodeObservable: Observable<List<String>>)

        /**
         * Validates the barcode. Returns `true` if the barcode can be used by the scanner. Returns `false` otherwise.
         */
        fun validateCode(barcode: String?): Boolean

        /**
         * If this presenter support barcode detection, the presenter should process the scanned barcodes and do something with it.
         */
        fun processBarcodes(barcodes: List<String>): Completable
    }
}
