/*
 * Shows a product's EPR details on a screen: origin countries, dangerous substances, recycled
 * materials, microplastic and recyclability penalty. When arguments are set in onCreate,
 * readProperties builds an EPRPresenter from the product and variant ids. The presenter reaches
 * this fragment through setPresenter and is subscribed while the fragment is resumed and
 * unsubscribed on pause. The contract setters each toggle one section's views. showError hides
 * every section, and hideError hides only the error views.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentEprBinding
import kotlin.Pair

@AndroidEntryPoint
class EPRFragment : Hilt_EPRFragment(), EPRContract.View {

    companion object {
        const val PRODUCT_ID = "productId"
        const val VARIANT_ID = "variantId"
    }

    /**************************************************
     * members
     **************************************************/

    private val bulletPoint = "\u2022"

    /**
     * Assigned in onCreateView, so every setter must run after the view exists or it throws an
     * uninitialized-property error.
     */
    private lateinit var binding: FragmentEprBinding

    /**
     * Both repositories must be assigned before onCreate runs with arguments, because
     * readProperties passes them on at that point.
     */
    lateinit var productRepository: ProductRepository

    lateinit var translationRepository: TranslationRepository

    /**
     * Stays null until setPresenter is called, so the lifecycle calls on it are skipped before
     * then.
     */
    private var presenter: EPRContract.Presenter? = null

    /**************************************************
     * public methods
     **************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bundle is copied first because replaceArgs clears the current arguments before
        // copying args in. Passing the same bundle would empty it before putAll.
        arguments?.let {
            replaceArgs(it.deepCopy())
        }
    }

    /**
     * Both dismiss buttons close the whole hosting activity rather than popping the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // bind view
        binding = FragmentEprBinding.inflate(inflater, container, false)

        binding.topDismissButton.setOnClickListener {
            activity?.finish()
        }

        binding.dismissButton.setOnClickListener {
            activity?.finish()
        }

        // Each blockingGet blocks the calling thread, here the UI thread, until the repository
        // returns the translation.
        binding.title.text = translationRepository.getTranslatedStringForKey("detail_view_epr_label").blockingGet()
        binding.eprCountryTitle.text = translationRepository.getTranslatedStringForKey("epr_origin_label").blockingGet()
        binding.eprDangerousMaterialTitle.text = translationRepository.getTranslatedStringForKey("epr_dangerous_material_label").blockingGet()
        binding.eprRecycledMaterialTitle.text = translationRepository.getTranslatedStringForKey("epr_recycled_label").blockingGet()
        binding.eprMicroplastic.text = translationRepository.getTranslatedStringForKey("epr_reject_microplastic").blockingGet()
        binding.eprPenalty.text = translationRepository.getTranslatedStringForKey("epr_recyclability_penalty").blockingGet()
        binding.dismissButton.text = translationRepository.getTranslatedStringForKey("epr_back_to_product").blockingGet()

        return binding.root
    }

    /**
     * Pairs with onResume, so the presenter only holds subscriptions while the fragment is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    /**
     * Replaces the stored arguments with args and then builds a new presenter from them. Each call
     * therefore creates another presenter.
     */
    override fun replaceArgs(args: Bundle) {

        arguments?.clear()
        arguments?.putAll(args)
        readProperties(args)
    }

    /**
     * The translation is used as a format pattern. For example, with "Assembled in %s" and "Italy"
     * the line reads "• Assembled in Italy". The section title is shown even when the country is
     * blank.
     */
    override fun setAssemblingCountry(country: String) {
        with(binding.eprCountryTitle) {
            visibility = View.VISIBLE
        }

        with(binding.eprAssemblingCountry) {
            val text = translationRepository.getTranslatedStringForKey("epr_assembling_country").blockingGet()
            // The row is hidden while its text changes and then shown only for a non-blank
            // country, so blank input leaves the row hidden.
            visibility = View.GONE
            setText(String.format(text, country).asBulletPoint())
            visibility = if (country.isBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun setContainsHighMicroplastic(contains: Boolean) {
        if (contains) {
            binding.eprMicroplastic.visibility = View.VISIBLE
        } else {
            binding.eprMicroplastic.visibility = View.GONE
        }
    }

    /**
     * Each material becomes one line "• name: description", and a newline is added only between
     * entries. With contains true and an empty list, the title and an empty text are still shown.
     */
    override fun setContainsRecycledMaterial(contains: Boolean, materials: List<Pair<*, *>>) {
        if (contains) {
            val spannableBuilder = SpannableStringBuilder()
            materials.forEach { material ->
                val name = material.first as String
                val description = material.second as String
                if (spannableBuilder.isNotEmpty()) {
                    spannableBuilder.append("\n")
                }
                // A new span is created for each segment because a span object can cover only one
                // range in a Spannable. Reusing one instance would move it off the earlier text.
                spannableBuilder.append(
                    bulletPoint + " ",
                    TextAppearanceSpan(
                        context,
                        R.style.NY_TextAppearance_Product_Detail_Material_Component
                    ),
                    0
                )
                spannableBuilder.append(
                    name,
                    TextAppearanceSpan(
                        context,
                        R.style.NY_TextAppearance_Product_Detail_Material_Component
                    ),
                    0
                )
                spannableBuilder.append(
                    ": ",
                    TextAppearanceSpan(
                        context,
                        R.style.NY_TextAppearance_Product_Detail_Material_Component
                    ),
                    0
                )
                spannableBuilder.append(
                    description,
                    TextAppearanceSpan(
                        context,
                        R.style.NY_TextAppearance_Product_Detail_Material_Description
                    ),
                    0
                )
            }

            with(binding.eprRecycledMaterialText) {
                setText(spannableBuilder)
            }

            // These views are made visible again here, which restores them after showError had
            // hidden them.
            binding.eprRecycledMaterialTitle.visibility = View.VISIBLE
            binding.eprRecycledMaterialText.visibility = View.VISIBLE
        } else {
            binding.eprRecycledMaterialTitle.visibility = View.GONE
            binding.eprRecycledMaterialText.visibility = View.GONE
        }
    }

    /**
     * The text, icon and tint all follow contains: orange with a warning triangle when true, green
     * with a check when false. The section is always made visible.
     */
    override fun setDangerousSubstance(contains: Boolean) {
        val text = translationRepository.getTranslatedStringForKey(
            if (contains) {
                "epr_dangerous_material_contains"
            } else {
                "epr_dangerous_material_contains_not"
            }
        ).blockingGet()

        binding.eprDangerousMaterialText.text = text

        val color =
            if (contains) resources.getColor(R.color.nyOrange, null) else resources.getColor(
                R.color.nyGreen,
                null
            )
        val icon =
            if (contains) R.drawable.fa_triangle_exclamation_solid else R.drawable.fa_circle_check_solid

        binding.eprDangerousMaterialIcon.setColorFilter(color)
        binding.eprDangerousMaterialIcon.setImageResource(icon)
        binding.eprDangerousMaterialIcon.visibility = View.VISIBLE

        binding.eprDangerousMaterialTitle.visibility = View.VISIBLE
        binding.eprDangerousMaterialText.visibility = View.VISIBLE
    }

    /**
     * Works like setAssemblingCountry, with its own translation key and row.
     */
    override fun setEnhancementCountry(country: String) {
        with(binding.eprCountryTitle) {
            visibility = View.VISIBLE
        }

        with(binding.eprEnhancementCountry) {
            val text = translationRepository.getTranslatedStringForKey("epr_enhancement_country").blockingGet()
            visibility = View.GONE
            setText(String.format(text, country).asBulletPoint())
            visibility = if (country.isBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Works like setAssemblingCountry, with its own translation key and row.
     */
    override fun setFabricationCountry(country: String) {
        with(binding.eprCountryTitle) {
            visibility = View.VISIBLE
        }

        with(binding.eprFabricationCountry) {
            val text = translationRepository.getTranslatedStringForKey("epr_fabrication_country").blockingGet()
            visibility = View.GONE
            setText(String.format(text, country).asBulletPoint())
            visibility = if (country.isBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun setRecyclabilityPenalty(has: Boolean) {
        if (has) {
            binding.eprPenalty.visibility = View.VISIBLE
        } else {
            binding.eprPenalty.visibility = View.GONE
        }
    }

    /**
     * Hides every content section so that only the error is shown. Sections come back only when
     * their setters run again.
     */
    override fun showError() {
        binding.eprCountryTitle.visibility = View.GONE
        binding.eprFabricationCountry.visibility = View.GONE
        binding.eprEnhancementCountry.visibility = View.GONE
        binding.eprAssemblingCountry.visibility = View.GONE

        binding.eprDangerousMaterialTitle.visibility = View.GONE
        binding.eprDangerousMaterialText.visibility = View.GONE
        binding.eprDangerousMaterialIcon.visibility = View.GONE

        binding.eprRecycledMaterialTitle.visibility = View.GONE
        binding.eprRecycledMaterialText.visibility = View.GONE

        binding.eprMicroplastic.visibility = View.GONE
        binding.eprPenalty.visibility = View.GONE

        binding.eprErrorIcon.visibility = View.VISIBLE
        binding.eprErrorText.visibility = View.VISIBLE
    }

    /**
     * Only the error views are hidden. The content stays as the setters last left it.
     */
    override fun hideError() {
        binding.eprErrorIcon.visibility = View.GONE
        binding.eprErrorText.visibility = View.GONE
    }

    /**
     * If the fragment is already resumed, onResume has already run and will not subscribe this
     * presenter, so the subscription happens here instead.
     */
    override fun setPresenter(presenter: EPRContract.Presenter) {
        this.presenter = presenter
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            presenter.subscribe()
        }
    }

    /**************************************************
     * private methods
     **************************************************/

    private fun readProperties(args: Bundle?) {
        // A missing id becomes an empty string rather than null, so the presenter always gets
        // non-null ids.
        val productId = args?.getString(PRODUCT_ID) ?: ""
        val variantId = args?.getString(VARIANT_ID) ?: ""

        // The instance is not kept here. The presenter field is set only through setPresenter.
        EPRPresenter(
            this,
            productId,
            variantId,
            productRepository,
            translationRepository
        )
    }

    /**
     * Prefixes the bullet and a space. For example, "Made in Italy" becomes "• Made in Italy".
     */
    private fun String.asBulletPoint() = "$bulletPoint $this"
}
