/*
 * Shows products as swipeable detail pages in a ViewPager2, with one child fragment per product.
 * While the fragment is resumed, the product list streamed from ProductRepository is pushed into a
 * BehaviorSubject. setIds waits for a value from that subject, finds the requested product and
 * jumps to it, or else loads that product on its own. Selecting a page can ask the repository for
 * more products. The adapter picks each page's product and variant from preferred variants or the
 * active filters, and a generation counter in item ids forces pages to be recreated when a new
 * target is set.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter
import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.databinding.FragmentPageControllerBinding
import de.weldalio.apps.android.weldalio.ui.products18.variantForPreferences
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class ProductDetailPageController : Hilt_ProductDetailPageController() {
    @Inject
    lateinit var productRepository: ProductRepository

    @Inject
    lateinit var likeRepository: LikeRepository

    private var _binding: FragmentPageControllerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; subscription callbacks that touch the
     * pager throw outside that window.
     */
    private val binding get() = _binding ?: error("Cannot access view in after view destroyed and before view creation")

    private var loadDisposable: Disposable? = null
    private var loadMoreDisposable: Disposable? = null
    private var productDisposable: Disposable? = null

    /**
     * Holds the latest result and replays it to new subscribers, so setIds sees the current list
     * at once if one has arrived, or else the next one.
     */
    private val productResult: BehaviorSubject<ProductResult> = BehaviorSubject.create()

    /**
     * With no variant id a product matches by its own id; otherwise it matches if any of its
     * variants has both the product id and the variant id. Returns -1 when nothing matches or no
     * result exists yet.
     */
    private fun getItemIndex(productId: String, productVariantId: String?): Int {
        fun productIndex(productsResult: ProductResult?): Int {
            return productsResult?.products
                ?.indexOfFirst {
                    (productVariantId == null && it.id == productId) ||
                        it.variants.any { v -> v.productId == productId && v.id == productVariantId }
                }
                ?: -1
        }

        return productIndex(productResult.value)
    }

    private fun handleArguments(args: Bundle) {
        args.getString(PRODUCT_ID)?.let { productId ->
            setIds(productId, args.getString(VARIANT_ID))
        }
    }

    /**
     * Synchronized so that two page selections cannot both see no running request and start two
     * loads.
     */
    @Synchronized
    private fun loadMore() {
        val productsResult = productResult.value
        // A subscription that has completed, failed or been disposed reports isDisposed true, so
        // only a request still running blocks a new one.
        val alreadyLoadingMore = loadMoreDisposable?.isDisposed == false
        if (!alreadyLoadingMore && productsResult?.hasMore == true) {
            loadMoreDisposable = productRepository.loadMoreProducts().standardSubscription().subscribe(
                {
                    // nothing to do on completion
                },
                {
                    CrashReporter.logException(it)
                }
            )
        }
    }

    /**
     * The previous single-product subscription is disposed first, so only the latest target keeps
     * updating the pager.
     */
    private fun loadProduct(productId: String, productVariantId: String?) {
        productDisposable?.dispose()
        productDisposable = productRepository.subscribeForProduct(productId)
            .standardSubscription()
            .subscribe(
                { product ->
                    val result = ProductResult(hasMore = false, products = listOf(product), context = null)
                    // Publishing the one-item result makes later index lookups and paging checks
                    // work against this list rather than the streamed one.
                    productResult.onNext(result)
                    // The single product is now the whole result, so it is shown and selected
                    // directly.
                    (binding.pager.adapter as ProductDetailStageAdapter).setProductsResult(
                        products = result.products,
                        context = result.context,
                        preferredVariants = if (productVariantId != null) mapOf(productId to productVariantId) else emptyMap(),
                        rebind = true
                    )
                    binding.pager.setCurrentItem(0, false)
                },
                { CrashReporter.logException(it) }
            )
    }

    /**
     * Started in onResume and disposed in onPause, so the list only streams while the page is in
     * front.
     */
    private fun loadProducts() {
        val disposable = productRepository.subscribeForProducts()
            .filter { it.hasValue() }
            .map { resultWrapper ->
                val productResult = resultWrapper.value!!
                // mapNotNull with a safe cast keeps only Product items and drops every other item
                // type in the page.
                ProductResult(
                    hasMore = productResult.hasNextPage,
                    products = productResult.products.mapNotNull { it as? Product },
                    context = resultWrapper.context
                )
            }
            .standardSubscription()
            .subscribe(
                { productsResult ->
                    val adapter = binding.pager.adapter as? ProductDetailStageAdapter
                    // Read before onNext. On the first emission the adapter is still empty and is
                    // left for setIds, which is waiting on the same subject and fills the pager
                    // with the selected index.
                    val initial = (adapter?.itemCount ?: 0) == 0
                    productResult.onNext(productsResult)
                    if (!initial) {
                        // Later emissions, such as appended pages, replace the list without
                        // rebinding, so pages already made are kept.
                        adapter?.setProductsResult(productsResult.products, productsResult.context, emptyMap())
                    }
                },
                { CrashReporter.logException(it) }
            )
        loadDisposable = disposable
    }

    /**
     * take(1) means each call reacts to exactly one result. Calling it from onCreate is fine
     * because the callback only runs once a result arrives, which happens after loading starts in
     * onResume.
     */
    private fun setIds(productId: String, productVariantId: String?) {
        productResult.take(1)
            .standardSubscription()
            .subscribe(
                { result ->
                    val index = getItemIndex(productId, productVariantId)
                    if (index >= 0) {
                        val pager = binding.pager
                        (binding.pager.adapter as ProductDetailStageAdapter).setProductsResult(
                            products = result.products,
                            context = result.context,
                            preferredVariants = if (productVariantId != null) mapOf(productId to productVariantId) else emptyMap(),
                            rebind = true
                        )
                        // Jumps without animation to the matched product. For example, if the
                        // product is third in the list, the index is 2 and the pager opens on the
                        // third page.
                        pager.setCurrentItem(index, false)
                    } else {
                        // product is not in the current result, load it on its own
                        loadProduct(productId, productVariantId)
                    }
                },
                { CrashReporter.logException(it) }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once at creation; later changes come through replaceArgs.
        arguments?.let { handleArguments(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPageControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed here because its callback writes to the pager, which is about to go away.
        productDisposable?.dispose()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        loadDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        loadProducts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pager.let { pager ->
            pager.adapter = ProductDetailStageAdapter(this, likeRepository)

            // Paging is driven by page selection; loadMore itself checks hasMore and any running
            // request.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    productResult.value?.let {
                        if (it.products.size - position + 1 < 3) {
                            loadMore()
                        }
                    }
                }
            })
            // Keeps two pages on each side of the current one alive, so nearby detail pages are
            // ready before they are swiped to.
            pager.offscreenPageLimit = 2
        }
    }

    /**
     * Replaces the stored arguments with the new ones and re-targets the pager as in onCreate.
     */
    override fun replaceArgs(args: Bundle) {
        arguments?.clear()
        arguments?.putAll(args)
        handleArguments(args)
    }

    /**
     * context is null for a single product loaded on its own, which leaves the adapter with no
     * filter preferences.
     */
    data class ProductResult(
        val hasMore: Boolean,
        val products: List<Product>,
        val context: ProductRepository.ResultWrapperContext?
    )

    companion object {
        /**
         * The same keys are read from this fragment's arguments and written into each page's
         * arguments.
         */
        const val PRODUCT_ID = "productId"
        const val VARIANT_ID = "productVariantId"
    }

    class ProductDetailStageAdapter(
        fragment: Fragment,
        private val likeRepository: LikeRepository
    ) : FragmentStateAdapter(fragment) {
        private var products: List<Product> = emptyList()
        private var colors: List<ColorFilter.Color> = emptyList()
        private var preferHighlight: Boolean = false
        private var preferSale: Boolean = false
        private var preferNewIn: Boolean = false
        private var preferComingSoon: Boolean = false

        /**
         * Maps a product id to the variant id that should open first. When it is empty, variants
         * are chosen from the filters.
         */
        private var preferredVariants = emptyMap<String, String>()

        /**
         * Incremented on each rebind so that item ids from earlier lists no longer match.
         */
        private var generation = 0L

        /**
         * The generation goes in the upper 32 bits and the position in the lower ones. For
         * example, generation 2 and position 5 give 0x0000000200000005.
         */
        override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

        /**
         * An id counts as present only if it has the current generation and a position inside the
         * list. After a rebind every old id fails this check, so the old page fragments are
         * removed and created again.
         */
        override fun containsItem(itemId: Long): Boolean =
            (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < products.size

        /**
         * Held weakly and passed to every page so the adapter does not keep the fragment's context
         * alive.
         */
        private var rootContext: WeakReference<Context?> = WeakReference(fragment.context)

        override fun getItemCount(): Int {
            return products.size
        }

        override fun createFragment(position: Int): Fragment {
            return ProductDetailController().apply {
                rootContext = this@ProductDetailStageAdapter.rootContext

                // With no product the page is returned with no arguments.
                val product = getProduct(position) ?: return this

                // preferred variants first, then the active filters
                val activeVariant = preferredVariants.entries.firstNotNullOfOrNull { preferred ->
                    product.variants.firstOrNull { v -> v.productId == preferred.key && v.id == preferred.value }
                } ?: product.variantForPreferences(colors, preferHighlight, preferSale, preferNewIn, preferComingSoon, likeRepository)
                arguments = Bundle().apply {
                    putString(PRODUCT_ID, product.id)
                    activeVariant?.let {
                        // The variant's product id overrides the outer product id, so the page
                        // opens the variant's own product.
                        putString(PRODUCT_ID, it.productId)
                        putString(VARIANT_ID, it.id)
                    }
                }
            }
        }

        private fun getProduct(position: Int): Product? {
            // Returns null only for an empty list; any position inside the list returns that
            // product.
            return if (products.isEmpty()) null else products[position]
        }

        fun setProductsResult(
            products: List<Product>,
            context: ProductRepository.ResultWrapperContext?,
            preferredVariants: Map<String, String>,
            rebind: Boolean = false
        ) {
            this.products = products
            // Each filter flag defaults to false and colors to empty when there is no context or
            // no active filter map.
            val filterResult = context?.filterResult
            val filterMap: FilterMap? = filterResult?.activeFilterMap

            this.colors = filterMap?.activeColors ?: emptyList()
            preferHighlight = filterMap?.isHighlight ?: false
            preferSale = filterMap?.isSale ?: false
            preferNewIn = filterMap?.isNewIn ?: false
            preferComingSoon = filterMap?.isComingSoon ?: false

            this.preferredVariants = preferredVariants

            // The list is replaced wholesale, so every page is rebound.
            // Only a new target (setIds, loadProduct) makes new pages; later results of the
            // products stream keep the pages already made.
            if (rebind) generation++
            notifyDataSetChanged()
        }
    }
}
