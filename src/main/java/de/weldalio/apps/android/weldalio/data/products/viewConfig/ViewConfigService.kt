package de.weldalio.apps.android.weldalio.data.products.viewConfig

import de.weldalio.apps.android.weldalio.data.products.models.MoshiProductsStartPageConfig
import il.f_2
import il.k_2
import il.t_2
import rf.s_2

interface ViewConfigService {

    /**
     * The country query parameter receives the uppercased code from the remote source.
     */
    @k_2("Content-Type: application/json")
    @f_2("/public/start_page")
    fun getViewConfig(
        @t_2("country") countryCode: String
    ): s_2<MoshiProductsStartPageConfig>
}
