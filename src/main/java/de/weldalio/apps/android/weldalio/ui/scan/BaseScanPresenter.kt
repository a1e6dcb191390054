/*
 * Shared presenter logic for barcode scanning. Barcode lists from an observable lose any codes
 * already rejected, trigger view feedback, and are then validated and passed to processBarcodes,
 * which this class calls but does not define. The isOmittingScanResults flag decides whether
 * results are used: it is true before subscribe, after unsubscribe, and while a batch is being
 * processed.
 */
package de.weldalio.apps.android.weldalio.ui.scan

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Collections

abstract class BaseScanPresenter(private val view: ScanContract.View) : ScanContract.Presenter {

    protected val disposables = CompositeDisposable()
    /**
     * The list is synchronized because the map step reads it on a computation thread while the
     * subscriber adds to it on the main thread.
     */
    private val invalidCodes: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())

    /**
     * Starts as true, so any results that arrive before subscribe are dropped.
     */
    internal var isOmittingScanResults: Boolean = true

    abstract fun stopOnSuccess(): Boolean

    override fun subscribe() {
        isOmittingScanResults = false
    }

    override fun unsubscribe() {
        isOmittingScanResults = true
        disposables.clear()
    }

    /**
     * The map step removes known invalid codes. For example, ["A","B"] with A already rejected
     * becomes ["B"]. Empty lists, and any list arriving while results are omitted, are dropped
     * before they reach the main thread.
     */
    override fun addBarcodeDetectorObservable(barcodeObservable: Observable<List<String>>) {
        disposables.add(barcodeObservable
            .subscribeOn(Schedulers.computation())
            .map { strings ->
                val result = strings.filter {
                    !invalidCodes.contains(it)
                }
                result
            }
            .filter { !isOmittingScanResults && it.isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { barcodeStrings ->
                view.flashFocusOverlay()
                view.vibrate()
                // If any code fails validation, the whole batch is rejected, including its valid
                // codes. The failed codes are remembered, so a later frame without them can go on
                // to processing.
                val invalid = barcodeStrings.filter { !validateCode(it) }
                if (invalid.isNotEmpty()) {
                    invalidCodes.addAll(invalid)
                    view.showMessage(R.string.loyalty_scan_receipt_error_title)
                } else {
                    // Setting the flag before processing makes frames that arrive during the work
                    // get dropped by the filter above.
                    isOmittingScanResults = true
                    processBarcodes(barcodeStrings)
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            // After success, scanning resumes only if the subclass does not ask to
                            // stop. After an error, scanning always resumes and the error is
                            // reported.
                            if (!stopOnSuccess()) isOmittingScanResults = false
                        }, {
                            isOmittingScanResults = false
                            CrashReporter.logException(it)
                        })
                }
            }
        )
    }
}
