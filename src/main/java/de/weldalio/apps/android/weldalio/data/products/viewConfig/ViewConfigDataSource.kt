/*
 * Contract for loading the start page configuration as an RxJava Observable of
 * ProductsStartPageConfig.
 */
package de.weldalio.apps.android.weldalio.data.products.viewConfig

import de.weldalio.apps.android.weldalio.data.products.models.ProductsStartPageConfig
import io.reactivex.rxjava3.core.Observable

interface ViewConfigDataSource {

    fun loadDefaultViewConfig(): Observable<ProductsStartPageConfig>
}
