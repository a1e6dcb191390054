package de.weldalio.apps.android.weldalio.data.products.viewConfig

import de.weldalio.apps.android.weldalio.data.products.models.ProductsStartPageConfig
import rf.m_2

interface ViewConfigDataSource {

    /**
     * Both implementations shown drop items of type UNKNOWN before emitting.
     */
    fun loadDefaultViewConfig(): m_2<ProductsStartPageConfig>
}
