/*
 * Fragment base for scan screens that shows a ScanView in its child container and asks subclasses
 * for a presenter bound to that view. If a scanner fragment was restored under the tag, it
 * replaces the ScanView made in onCreate, so the presenter talks to the fragment actually on
 * screen.
 */
package de.weldalio.apps.android.weldalio.ui.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.weldalio.apps.android.weldalio.R

abstract class BaseScanController : Fragment() {

    abstract fun createPresenter(view: ScanContract.View): BaseScanPresenter

    private var scannerView: ScanContract.View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (scannerView == null) {
            scannerView = ScanView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_base_controller, container, false)

        // Looking the fragment up by tag keeps a restored scanner fragment from being added to the
        // container a second time.
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(SCANNER_FRAGMENT_TAG)
        if (fragment == null) {
            fragment = scannerView as Fragment
            childFragmentManager.beginTransaction()
                .add(R.id.base_fragment_container, fragment, SCANNER_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        } else {
            scannerView = fragment as ScanContract.View
        }

        return view
    }

    /**
     * createPresenter runs on every resume, so a new presenter is made each time, and its return
     * value is not kept here.
     */
    override fun onResume() {
        super.onResume()
        scannerView?.let {
            createPresenter(it)
        }
    }

    companion object {
        private const val SCANNER_FRAGMENT_TAG = "SCANNER_FRAGMENT_TAG"
    }
}
