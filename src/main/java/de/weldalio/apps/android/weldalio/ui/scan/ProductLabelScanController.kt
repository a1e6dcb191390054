/*
 * Product label scan screen that gives the base scan flow a ProductLabelScanPresenter built with
 * the injected ProductRepository. On start it sets the activity title, but only when the activity
 * supports navigation actions.
 */
package de.weldalio.apps.android.weldalio.ui.scan

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import javax.inject.Inject

class ProductLabelScanController : Hilt_ProductLabelScanController() {

    @Inject
    lateinit var productRepository: ProductRepository

    override fun createPresenter(view: ScanContract.View): BaseScanPresenter {
        return ProductLabelScanPresenter(view, productRepository)
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainContract.NavigationActionListener)?.let {
            it.showAppTitle(getString(R.string.scan_product_label_title))
        }
    }
}
