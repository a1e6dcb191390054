/*
 * Defines the view and presenter roles for the extended producer responsibility (EPR) screen of a
 * product. The presenter only needs the subscription lifecycle from BaseRXPresenter. It drives the
 * View through these setters, one per section, and through the error show and hide calls.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import kotlin.Pair

interface EPRContract {

    interface View : BaseView<Presenter> {

        fun setFabricationCountry(country: String)

        fun setEnhancementCountry(country: String)

        fun setAssemblingCountry(country: String)

        fun setDangerousSubstance(contains: Boolean)

        /**
         * Each pair is read by the implementation as a name and description, both of which must be
         * Strings.
         */
        fun setContainsRecycledMaterial(contains: Boolean, materials: List<Pair<*, *>>)

        fun setContainsHighMicroplastic(contains: Boolean)

        fun setRecyclabilityPenalty(has: Boolean)

        fun showError()

        fun hideError()
    }

    interface Presenter : BaseRXPresenter
}
