package de.weldalio.apps.android.weldalio.ui.scan

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.util.CrashReporter
import og.a_2
import rf.m_2
import sf.b_2

/**
 * Filters, validates and forwards scanned codes. Results are ignored while isOmittingScanResults
 * is true, which holds until subscribe.
 */
abstract class BaseScanPresenter(private val view: ScanContract.View) : ScanContract.Presenter {

    protected val disposables = b_2()
    /**
     * Codes that failed validation once. Later frames drop them before any feedback, so the same
     * bad label is not reported again.
     */
    private val invalidCodes = mutableListOf<String>()

    internal var isOmittingScanResults: Boolean = true

    abstract fun stopOnSuccess(): Boolean

    override fun subscribe() {
        isOmittingScanResults = false
    }

    override fun unsubscribe() {
        isOmittingScanResults = true
        disposables.e()
    }

    override fun addBarcodeDetectorObservable(barcodeObservable: m_2<List<String>>) {
        disposables.a(barcodeObservable
            .Y(a_2.a())
            .M { strings ->
                val result = strings.filter {
                    !invalidCodes.contains(it)
                }
                result
            }
            .x { !isOmittingScanResults && it.isNotEmpty() }
            .Y(a_2.d())
            .N(qf.b_2.d())
            .U { barcodeStrings ->
                view.flashFocusOverlay()
                view.vibrate()
                val invalid = barcodeStrings.filter { !validateCode(it) }
                if (invalid.isNotEmpty()) {
                    // For example, with ["A","B"] where "B" is invalid, "B" is remembered and the
                    // error shown, and "A" is not processed this round.
                    invalidCodes.addAll(invalid)
                    view.showMessage(R.string.loyalty_scan_receipt_error_title)
                } else {
                    // Further results are ignored while processBarcodes runs, so one code is not
                    // processed twice.
                    isOmittingScanResults = true
                    processBarcodes(barcodeStrings)
                        .q(a_2.d())
                        .l(qf.b_2.d())
                        .o({
                            // On success, scanning resumes unless the subclass stops after the
                            // first hit. On error it always resumes.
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
