/*
 * Shows a loyalty landing page as a RecyclerView list with three kinds of row: images, expandable
 * detail headers rendered in a WebView, and formatted text. Callers pass the entries and the
 * currently selected entries to showContent. It wraps each entry in a ViewModel subclass, diffs
 * the result against the previous list and dispatches the changes. getItemViewType maps each
 * ViewModel class to a type constant, onCreateViewHolder maps that constant back to a matching
 * holder, and each holder casts the ViewModel it receives. Taps on a detail header go out through
 * onSelect or onDeselect, depending on the expanded flag at bind time.
 */
package de.weldalio.apps.android.weldalio.profile.welcome

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingDetailedEntry
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingImageEntry
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageEntry
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageTextEntry
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyLandingHeaderBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLoyaltyTextBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemPlainImageBinding
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.load

/**
 * onSelect and onDeselect are handed unchanged to every detail header holder, which calls them
 * with the wrapped LandingDetailedEntry when its row is tapped.
 */
class LoyaltyLandingPageAdapter(
    val onSelect: (LandingPageEntry) -> Unit,
    val onDeselect: (LandingPageEntry) -> Unit
    ) : RecyclerView.Adapter<LoyaltyLandingPageAdapter.AbstractViewHolder>() {
    /**
     * Holds the current rows in display order. Only showContent replaces it, and getItemCount,
     * getItemViewType and onBindViewHolder all read it.
     */
    private var viewModel: List<ViewModel> = emptyList()

    /**
     * Row type codes; itemTypeUnknown has no holder, so onCreateViewHolder throws if asked for it.
     */
    companion object {
        const val itemTypeUnknown = -1
        const val itemTypeImage = 1
        const val itemTypeDetailHeader = 2
        const val itemTypeText = 3
    }

    /**
     * Entries of any other subtype produce no row, so the output can be shorter than content. A
     * detail entry is marked expanded when selected contains an equal entry; for example, content
     * [image, detail A, detail B] with selected [B] gives an image row, A collapsed and B
     * expanded.
     */
    private fun createViewModel(content: List<LandingPageEntry>, selected: List<LandingPageEntry>): List<ViewModel> {
        return content.flatMap {
            when (it) {
                is LandingImageEntry -> listOf(ImageViewModel(it))
                is LandingDetailedEntry -> listOf(DetailHeaderViewModel(it, selected.contains(it)))
                is LandingPageTextEntry -> listOf(TextViewModel(it))
                else -> emptyList()
            }
        }
    }

    override fun getItemCount() = viewModel.count()

    /**
     * A position past the end yields itemTypeUnknown instead of an index exception.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= viewModel.size) return itemTypeUnknown
        return when (viewModel[position]) {
            is ImageViewModel -> itemTypeImage
            is DetailHeaderViewModel -> itemTypeDetailHeader
            is TextViewModel -> itemTypeText
            else -> itemTypeUnknown
        }
    }

    /**
     * Both lists must be complete here because DiffUtil.calculateDiff compares them synchronously
     * on the calling thread.
     */
    fun showContent(content: List<LandingPageEntry>, selected: List<LandingPageEntry>) {
        val old = viewModel
        val new = createViewModel(content, selected)

        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = old.size

            override fun getNewListSize(): Int = new.size

            // Rows match by identifier. Detail headers append a suffix, so a header is not treated
            // as the same item as another row built from an entry with the same identifier.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return old[oldItemPosition].getIdentifier() == new[newItemPosition].getIdentifier()
            }

            // Data class equality covers item and, for headers, expanded, so toggling a selection
            // reports a change and rebinds that row.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return old[oldItemPosition] == new[newItemPosition]
            }
        })
        // The field is replaced before dispatching so that binds triggered by the dispatched
        // notifications read the new rows at their new positions.
        viewModel = new
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
        holder.bind(viewModel[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            itemTypeImage -> {
                ImageViewHolder(
                    RvItemPlainImageBinding.inflate(inflater, parent, false)
                )
            }
            itemTypeDetailHeader -> {
                DetailHeaderViewHolder(
                    RvItemLoyaltyLandingHeaderBinding.inflate(inflater, parent, false),
                    onSelect,
                    onDeselect
                )
            }
            itemTypeText -> {
                TextViewHolder(
                    RvItemLoyaltyTextBinding.inflate(inflater, parent, false)
                )
            }
            else -> {
                throw IllegalStateException("cannot create view holder for unknown item type")
            }
        }
    }


    /**
     * Base holder for every row type; bind receives the ViewModel at its position, and each
     * subclass casts it to the type it expects.
     */
    abstract class AbstractViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: ViewModel)
    }

    /**
     * A [AbstractViewHolder] that binds a [DetailHeaderViewModel].
     */
    class DetailHeaderViewHolder(
        private val binding: RvItemLoyaltyLandingHeaderBinding,
        val onSelect: (LandingPageEntry) -> Unit,
        val onDeselect: (LandingPageEntry) -> Unit
    ) : AbstractViewHolder(binding.root) {
        override fun bind(item: ViewModel) {
            // Any other ViewModel type leaves the row unbound instead of throwing.
            val viewModel = item as? DetailHeaderViewModel ?: return

            binding.loyaltyLandingHeaderImage.load(
                url = viewModel.imageUrl,
            )

            binding.loyaltyLandingHeaderText.setText(viewModel.title)

            val primaryTextColor = itemView.context.getColor(R.color.primaryText)
            // Masking drops the alpha byte so CSS gets a six-digit colour; for example, 0xFF212121
            // becomes "#212121".
            val colorHex = "#%06X".format(0xFFFFFF and primaryTextColor)

            val webView = binding.loyaltyLandingDescription
            webView.settings.apply {
                // Basic settings
                javaScriptEnabled = false

                // Font settings
                defaultFontSize = 14

                // Layout settings
                loadWithOverviewMode = true
            }

            // Transparent background
            webView.setBackgroundColor(Color.TRANSPARENT)

            // description is a string resource ID whose text is placed into the body as raw HTML,
            // so markup in the resource renders as markup. The script measures the document and
            // passes the rounded-up height to ViewCallback.onHeightCalculated.
            val htmlContent = """
                    <!DOCTYPE html>
                    <html>
                    <head>
                        <meta name="viewport" content="width=device-width, initial-scale=1">
                        <style>
                            body {
                                font-family: sans-serif-light;
                                font-size: 14px;
                                line-height: 1.5;
                                color: $colorHex;
                                margin: 0;
                                padding: 0;
                            }
                            
                            p {
                                margin: 0 0 16px 0;
                            }
                            
                            ul {
                                list-style-type: disc;
                                margin: 0 0 16px 0;
                                padding-left: 20px;
                            }
                            
                            ol {
                                margin: 0 0 16px 0;
                                padding-left: 20px;
                            }
                            
                            li {
                                margin-bottom: 8px;
                                padding-left: 8px;
                            }
                            
                            b {
                                font-weight: 600;
                            }
                        </style>
                        <script>
                            function updateHeight() {
                                var height = document.documentElement.getBoundingClientRect().height;
                                window.ViewCallback.onHeightCalculated(Math.ceil(height));
                            }
                            window.onload = updateHeight;
                        </script>
                    </head>
                    <body>
                        ${itemView.context.getString(viewModel.description)}
                    </body>
                    </html>
                """.trimIndent()

            // Once the page finishes loading, the height script is run again through
            // evaluateJavascript.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    webView.evaluateJavascript("updateHeight();", null)
                }
            }

            // With a null base URL and a null history URL, the generated markup is loaded directly
            // as UTF-8 HTML.
            webView.loadDataWithBaseURL(
                null,
                htmlContent,
                "text/html",
                "UTF-8",
                null
            )

            // The listener uses the expanded flag from this bind, so the direction of the next tap
            // changes only after showContent delivers a new ViewModel and the row is rebound.
            itemView.setOnClickListener {
                if (viewModel.expanded) {
                    onDeselect(viewModel.item)
                } else {
                    onSelect(viewModel.item)
                }
            }

            itemView.setBackgroundResource(R.color.background)
        }
    }

    /**
     * A [ViewModel] representing a [LandingDetailedEntry].
     */
    data class DetailHeaderViewModel (
        override val item: LandingDetailedEntry,
        val expanded : Boolean
    ) : ViewModel() {
        val title = item.title
        val description = item.detailText
        val imageUrl = item.imageUrl
        /**
         * Appends a suffix to the entry identifier; for example, an entry "a" gives "a_header".
         */
        override fun getIdentifier() = super.getIdentifier() + "_header"
    }

    class ImageViewHolder(private val binding: RvItemPlainImageBinding) : AbstractViewHolder(binding.root) {

        override fun bind(item: ViewModel) {
            binding.imageItemImageView.scaleType = ImageView.ScaleType.FIT_START
            binding.imageItemImageView.adjustViewBounds = true
            // The hard cast throws ClassCastException if any other ViewModel type reaches this
            // holder; imageSource is applied as a drawable resource ID.
            binding.imageItemImageView.setImageResource((item as ImageViewModel).imageSource)
            // maxWidth is given in dp and is converted to pixels for the current display before it
            // is applied.
            binding.imageItemImageView.maxWidth = item.maxWidth.dpToPixel(binding.root.context)
        }
    }

    /**
     * A [ViewModel] representing a [LandingImageEntry].
     */
    data class ImageViewModel(override val item: LandingImageEntry) : ViewModel() {
        val imageSource = item.imageSource
        val maxWidth = item.maxWidth
    }


    /**
     * A [AbstractViewHolder] that binds a [TextViewModel].
     */
    class TextViewHolder(private val binding: RvItemLoyaltyTextBinding) : AbstractViewHolder(binding.root) {
        override fun bind(item: ViewModel) {
            val viewModel = item as TextViewModel
            // textParameters are spread as format arguments into the string resource, so their
            // count and order must fit its placeholders.
            binding.loyaltyText.text = itemView.resources.getString(viewModel.textResource, *viewModel.textParameters.toTypedArray())
        }

    }

    /**
     * A [ViewModel] representing a [LandingPageTextEntry].
     */
    data class TextViewModel(override val item: LandingPageTextEntry) : ViewModel() {
        val textResource = item.textResource
        val textParameters = item.textParam
    }

    /**
     * Abstract ViewModel class that represents the basis of every [ViewModel].
     *
     * Every [ViewModel] wraps a [LandingPageEntry].
     */
    abstract class ViewModel {

        /**
         * The wrapped entry; getIdentifier defaults to its identifier, which the diff uses to
         * match rows.
         */
        abstract val item: LandingPageEntry

        /**
         * Get the identifier to identify the [item]
         */
        open fun getIdentifier() = item.identifier
    }

}
