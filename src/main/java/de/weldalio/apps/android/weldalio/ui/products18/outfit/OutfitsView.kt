/*
 * Shows a collection of outfits as two paged lists that move together, a vertical list of outfit
 * images and a horizontal list of product rows, with an optional looping video in a collapsing app
 * bar above them. A presenter drives the screen: it is subscribed from setPresenter or onResume
 * and unsubscribed in onPause, and it calls back into showOutfits, preparePlayer, the message
 * methods and the navigation methods. onCreateView wires both lists with snap helpers, Glide
 * preloaders and an over-scroll handler that moves both lists to the neighbouring outfit. Two app
 * bar offset listeners slide the product list and report whether the video can be seen. The
 * ExoPlayer is created lazily in preparePlayer and released in onStop.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductPointer
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentOutfitsBinding
import de.weldalio.apps.android.weldalio.hide
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginContract
import javax.inject.Inject
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider

/**
 * Holds the presenter and the player as nullable fields, so calls made before setup or after
 * teardown go through safe calls and do nothing.
 */
@AndroidEntryPoint
class OutfitsView : Hilt_OutfitsView(), OutfitsContract.View {

    //region View binding
    private var _binding: FragmentOutfitsBinding? =
        null
    /**
     * Throws outside the window from onCreateView to onDestroyView, so listeners and presenter
     * callbacks that touch views must run only while the view exists.
     */
    private val binding get() = _binding
        ?: throw IllegalStateException(
            "Cannot access view in after view destroyed and before view creation"
        )
    //endregion

    @Inject
    lateinit var likeRepository: LikeRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    /**
     * Both indicators come from the included load progress view. The horizontal variant is null,
     * so this screen offers no horizontal indicator.
     */
    override val loadIndicator: ContentLoadingProgressBar
        get() = binding.loadProgressView.contentLoadIndicator

    override val loadIndicatorContainer: View
        get() = binding.loadProgressView.contentLoadIndicatorContainer

    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null

    /**
     * Created on the first preparePlayer call with a video URL, and released and nulled in onStop.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Set before the view is created and read once in onCreateView to scroll both lists to the
     * same index. Null leaves both lists at their first item.
     */
    var outfitPosition: Int? = null
    /**
     * URL last loaded into the player. preparePlayer skips all work while it matches, and it is
     * cleared on stop and on playback error so the same URL is loaded again on the next call.
     */
    private var playerPreparedUrl: String? = null
    /**
     * Kept so the previous listener can be removed before a new one is added, which stops two
     * listeners from toggling the same views.
     */
    private var currentPlayerListener: Player.Listener? = null
    private var presenter : OutfitsContract.Presenter? = null

    override fun setPresenter(presenter: OutfitsContract.Presenter) {
        this.presenter = presenter
        // A fragment that is already resumed has passed onResume, so it subscribes here. Otherwise
        // onResume subscribes later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    override fun hideContentMessage() {
        binding.noContentView.hide()
    }

    /**
     * Opens product detail using the variant's product id and variant id. Does nothing while the
     * fragment has no context.
     */
    override fun navigateToProduct(product: Product, variant: ProductVariant) {
        context?.run {
            IntentFactory(this)
                .getShowNewProductDetailViewIntent(
                    productId = variant.productId,
                    variantId = variant.id
                )
                .run { this@OutfitsView.startActivity(this) }
        }
    }

    override fun navigateToStartPage() {
        context?.run {
            IntentFactory(this)
                .createActionIntent(MenuAction.START_HOME)
                .run { this@OutfitsView.startActivity(this) }
            // Finishes the host activity after starting home, so back navigation does not return
            // to this screen.
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentOutfitsBinding.inflate(
            inflater,
            container,
            false
        )

        val productRecyclerView = binding.outfitsProducts
        val imageRecyclerView = binding.outfitsImages

        val context = productRecyclerView.context
        val helper = ProductMarginHelper(context)

        binding.navUpButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.shareButton.setOnClickListener {
            presenter?.onShareCollectionClicked()
        }

        // The size provider learns the item size from bound views, and RecyclerViewPreloader uses
        // it to fetch up to the given number of items ahead in the scroll direction.
        val imageSizeProvider = ViewPreloadSizeProvider<Outfit>()
        val imageAdapter = OutfitsImageAdapter(
            sizeProvider = imageSizeProvider,
            glide = Glide.with(this),
            context = requireContext()
        )
        imageRecyclerView.setAdapter(imageAdapter)
        imageRecyclerView.setLayoutManager(
            LinearLayoutManager(this@OutfitsView.context, LinearLayoutManager.VERTICAL, false)
        )
        // Scrolls before the snap helper is attached, so the first page shown is the requested
        // outfit.
        outfitPosition?.run { imageRecyclerView.scrollToPosition(this) }
        PagerSnapHelper().attachToRecyclerView(imageRecyclerView)
        imageRecyclerView.addOnScrollListener(
            RecyclerViewPreloader(
                this@OutfitsView,
                imageAdapter,
                imageSizeProvider,
                OUTFIT_IMAGE_PRELOAD_MAX
            )
        )
        // The listener is given the product list so that scrolling the image list can act on it.
        imageRecyclerView.addOnScrollListener(OutfitImageScrollListener(productRecyclerView))

        val productSizeProvider = ViewPreloadSizeProvider<ProductPointer>()
        val outfitAdapter = OutfitAdapter(
            sizeProvider = productSizeProvider,
            onOverScroll = object : OutfitAdapter.OnOverScrollListener {
                // Called when a row's inner list is dragged past its edge by dx. Positive dx moves
                // to the next outfit row, negative dx to the previous one. The neighbour's inner
                // list is placed at its start or its end, so the swipe carries on smoothly.
                override fun onOverScroll(
                    dx: Int,
                    source: RecyclerView.ViewHolder
                ) {
                    val outfitHolder = source as OutfitAdapter.OutfitsViewHolder
                    val holder: RecyclerView.ViewHolder? = productRecyclerView.findViewHolderForAdapterPosition(outfitHolder.getBindingAdapterPosition())
                    holder?.run {
                        val layoutManager = productRecyclerView.layoutManager
                            as LinearLayoutManager

                        // With both flags true this is true only when the row is fully on screen,
                        // so no paging starts while a snap is still half done.
                        val isFullyPassed = layoutManager.isViewPartiallyVisible(
                            this.itemView,
                            true, true
                        )

                        // This layout manager gives the item count of the holder's inner
                        // list. A null value counts as 0, which uses the default threshold.
                        val outfitsLayoutManager = outfitHolder.layoutManager
                        val outfitsCount = if (outfitsLayoutManager != null) {
                            outfitsLayoutManager.getItemCount()
                        } else {
                            0
                        }
                        // Example: a row with 2 products triggers at |dx| above 12, so dx = -15
                        // pages back. A row with 5 products needs more than 25.
                        val overScrollThreshold = when(outfitsCount) {
                            1, 2 -> 12
                            else -> OVER_SCROLL_THRESHOLD
                        }
                        if (Math.abs(dx) > overScrollThreshold && isFullyPassed) {
                            val overScrollPosition = outfitHolder.getBindingAdapterPosition()
                            // A holder that is not bound to an adapter position cannot pick a
                            // neighbour, so nothing happens.
                            if (overScrollPosition == RecyclerView.NO_POSITION) return@run
                            val targetPosition = if (dx < 0) overScrollPosition - 1 else overScrollPosition + 1
                            val productCount = productRecyclerView.adapter?.itemCount ?: 0
                            // Example: on row 0 with negative dx the target is -1 and the handler
                            // stops. On the last row with positive dx the target equals the count
                            // and it stops too.
                            if ((targetPosition < 0) || (targetPosition >= productCount)) return@run
                            val targetOutfit: OutfitAdapter.OutfitsViewHolder? = productRecyclerView.findViewHolderForAdapterPosition(targetPosition) as? OutfitAdapter.OutfitsViewHolder
                            // A neighbour that is already bound is scrolled directly. Otherwise
                            // the index is stored in the adapter and that position is rebound, so
                            // the scroll can be applied when the row is bound.
                            if (targetOutfit != null) {
                                if (dx > 0) {
                                    targetOutfit.scrollToStart()
                                } else {
                                    targetOutfit.scrollToEnd()
                                }
                            }
                            else {
                                val adapter = productRecyclerView.adapter as OutfitAdapter
                                if (dx > 0) {
                                    adapter.scrollToStartIndex.set(targetPosition)
                                    adapter.notifyItemChanged(targetPosition)
                                }
                                else {
                                    adapter.scrollToEndIndex.set(targetPosition)
                                    adapter.notifyItemChanged(targetPosition)
                                }
                            }
                            // Both lists move to the same index. The image list moves only if it
                            // has that many items and is not computing a layout.
                            productRecyclerView.smoothScrollToPosition(targetPosition)
                            if (((imageRecyclerView.adapter?.itemCount ?: 0) > targetPosition) &&
                                imageRecyclerView.isComputingLayout.not()) {
                                imageRecyclerView.smoothScrollToPosition(targetPosition)
                            }
                        }
                    }
                }
            },
            glide = Glide.with(this),
            onClick = { product, variant -> presenter?.selectProduct(product, variant) },
            onRequestLike = { presenter?.onRequestLike() ?: false },
            likeRepository = likeRepository,
            customerRepository = customerRepository,
            translationRepository = translationRepository,
            countryRepository = countryRepository,
            marginHelper = helper
        )

        productRecyclerView.setAdapter(outfitAdapter)
        productRecyclerView.setLayoutManager(
            LinearLayoutManager(this@OutfitsView.context, LinearLayoutManager.HORIZONTAL, false)
        )
        outfitPosition?.run { productRecyclerView.scrollToPosition(this) }
        productRecyclerView.addOnScrollListener(
            RecyclerViewPreloader(
                this@OutfitsView,
                outfitAdapter,
                productSizeProvider,
                OUTFIT_PRODUCT_PRELOAD_MAX
            )
        )
        // Attached after the initial scrollToPosition, as with the image list.
        PagerSnapHelper().attachToRecyclerView(productRecyclerView)

        val pagerIndicator = binding.viewPagerIndicator
        // The indicator follows the image list, and the paging helper reports each selected page
        // to it.
        pagerIndicator.attachToRecyclerView(imageRecyclerView)
        imageRecyclerView.addOnScrollListener(
            OutfitImagePagingHelper(
                onPageSelected = { binding.viewPagerIndicator.onPageSelected(it) }
            )
        )

        // Keeps the product list's top at offset + visibleHeight as the app bar collapses.
        // Example: container 800, list 300 gives offset 500. With a scroll range of 600 and an
        // offset of -300, visibleHeight is 150. A list at top 500 then gets detailMove 150.
        // Subtracting the current top makes the relative offsetTopAndBottom land on that absolute
        // position, and the background moves with the list.
        binding.outfitAppbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val offset = (binding.outfitProductContainer.height - productRecyclerView.height).toFloat()
                // Part of the product list still shown while the app bar collapses
                val visibleHeight = if (appBarLayout.totalScrollRange > 0) {
                    val percentage = Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
                    productRecyclerView.height * (1 - percentage)
                } else {
                    0f
                }
                val detailMove = offset + visibleHeight - productRecyclerView.top
                ViewCompat.offsetTopAndBottom(productRecyclerView, detailMove.toInt())
                ViewCompat.offsetTopAndBottom(
                    binding.outfitProductBackground,
                    detailMove.toInt()
                )
            }
        })
        // The video counts as visible until the app bar is fully collapsed. With a scroll range of
        // 0 the float division gives NaN or Infinity, so the comparison is false and the video is
        // reported as not visible.
        binding.outfitAppbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isVisible =
                (Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange) < 1.0f
            presenter?.onPlayerVisible(isVisible)
        })

        binding.outfitPlayerButton.setOnClickListener {
            presenter?.onPlaybackRequested()
        }

        binding.loadProgressView.contentLoadIndicatorContainer.setBackgroundResource(R.color.white_96)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding when the view is destroyed, so the binding getter throws from here on.
        _binding = null
    }

    override fun onPause() {
        // Unsubscribes before the fragment leaves the resumed state.
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun onStop() {
        // Releasing the player and clearing the URL means the next preparePlayer builds a new
        // player and reloads even an unchanged URL.
        exoPlayer?.release()
        exoPlayer = null
        playerPreparedUrl = null
        super.onStop()
    }

    /**
     * Does nothing without a context, without a video URL, or when that URL is already prepared.
     * The existing player is reused if there is one.
     */
    override fun preparePlayer(collection: Collection) {
        context?.let { context ->
            collection.videoUrl?.let { url ->
                if (playerPreparedUrl != url) {
                    playerPreparedUrl = url
                    val parsedUrl = url.toUri()

                    if (exoPlayer == null) {
                        exoPlayer = ExoPlayer.Builder(context).build()
                    }
                    exoPlayer?.apply {
                        // Starts as soon as the media is ready and loops the single item.
                        this.playWhenReady = true
                        repeatMode = Player.REPEAT_MODE_ONE
                    }

                    binding.outfitPlayer.player = exoPlayer

                    val dataSourceFactory = DefaultDataSource.Factory(context)

                    val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)

                    val mediaItem = MediaItem.fromUri(parsedUrl)
                    val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

                    exoPlayer?.apply {
                        setMediaSource(mediaSource)
                        prepare()
                    }

                    val playerListener = object : Player.Listener {

                        // Becomes true at the first READY state. From then on the preview stays
                        // hidden and the play button is not shown again until an error resets the
                        // flag.
                        var loadEventHandled = false

                        // Example: IDLE before the first ready state shows the button and hides
                        // the spinner, BUFFERING hides the button and shows the spinner, and READY
                        // hides the preview and the button.
                        override fun onPlayerStateChanged(
                            playWhenReady: Boolean,
                            playbackState: Int
                        ) {
                            if (loadEventHandled.not() && playbackState == Player.STATE_READY) {
                                loadEventHandled = true
                                binding.outfitPlayerPreview.isVisible(false)
                            }
                            binding.outfitPlayerButton.isVisible(loadEventHandled.not() && playbackState != Player.STATE_BUFFERING)
                            binding.outfitVideoLoadIndicator.isVisible(playbackState == Player.STATE_BUFFERING)
                        }

                        // Stops playback, restores the preview and play button, and clears the
                        // prepared URL so the same video can be prepared again.
                        override fun onPlayerError(error: PlaybackException) {
                            exoPlayer?.stop()
                            binding.outfitPlayerPreview.isVisible(true)
                            binding.outfitPlayerButton.isVisible(true)
                            binding.outfitVideoLoadIndicator.isVisible(false)
                            loadEventHandled = false
                            playerPreparedUrl = null
                        }

                    }
                    // Swaps listeners so that only the listener for the current URL is attached.
                    currentPlayerListener?.let { exoPlayer?.removeListener(it) }
                    currentPlayerListener = playerListener
                    exoPlayer?.addListener(playerListener)
                }
            }
        }
    }

    override fun shareCollection(
        actionUrl: String,
        imageUrl: Uri
    ) {
        // Sends the action URL as text and the image URI as a JPEG stream, with a translated
        // subject.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, translationRepository.getString(R.string.share_subject_text))
            putExtra(Intent.EXTRA_TEXT, actionUrl)
            putExtra(Intent.EXTRA_STREAM, imageUrl)
            type = "image/jpeg"
        }

        startActivity(shareIntent)
    }

    override fun showLikeAnimation(outfit: Outfit) {
    }

    override fun showLoadIndicator(show: Boolean, horizontal: Boolean) {
        // Delegates to the default implementation in OutfitsContract.View.
        super<OutfitsContract.View>.showLoadIndicator(show, horizontal)
    }

    override fun showLoginToLikeMessage() {
        context?.run {
            // Opens login with the Like entry context.
            val intent = IntentFactory(this).getLoginProfileIntent(ProfileLoginContract.EntryContext.Like)
            this@OutfitsView.startActivity(intent)
        }
    }

    override fun showNetworkErrorMessage() {
        // Shows the offline message, and its retry button goes back to the presenter.
        binding.noContentView.showView(
            message = R.string.startup_failed_offline_message,
            buttonText = R.string.button_retry,
            onClickListener = { presenter?.onRetryButtonPressed() }
        )
    }

    override fun showNoContentMessage() {
        // Shows the collection-not-available message, and its button goes back to the presenter.
        binding.noContentView.showView(
            message = R.string.collection_not_available_text,
            buttonText = R.string.collection_not_available_button,
            onClickListener = { presenter?.onNoContentButtonPressed() }
        )
    }

    override fun showOutfits(
        collection: Collection,
        expand: Boolean
    ) {
        val layout = binding.outfitAppbarLayout.layoutParams as? CoordinatorLayout.LayoutParams

        // Without a video the app bar is collapsed, deactivated and given zero height, which
        // removes the video area. With a video it fills the parent, expands only when asked, and
        // loads the preview image.
        if (collection.videoUrl == null) {
            binding.outfitAppbarLayout.setExpanded(false)
            binding.outfitAppbarLayout.setActivated(false)
            layout?.height = 0
        } else {
            layout?.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (expand) {
                binding.outfitAppbarLayout.setExpanded(true)
            }
            binding.outfitAppbarLayout.setActivated(true)
            collection.videoPreviewUrl?.let { url ->
                binding.outfitPlayerPreview.load(url = url)
            }
        }

        // Safe casts mean the outfits are dropped if the adapters have not been set.
        val productOutfitsAdapter = binding.outfitsProducts.adapter as? OutfitAdapter
        productOutfitsAdapter?.outfits = collection.outfits
        val imageProductAdapter = binding.outfitsImages.adapter as? OutfitsImageAdapter
        imageProductAdapter?.setOutfits(collection.outfits)
    }

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun startPlayer() {
        // Only changes playWhenReady on an existing player, and does nothing when none is
        // prepared.
        exoPlayer?.apply { this.playWhenReady = true } ?: return
    }

    override fun stopPlayer() {
        // Pauses by clearing playWhenReady, which keeps the loaded media for startPlayer.
        exoPlayer?.apply { this.playWhenReady = false } ?: return
    }

    companion object {

        /**
         * Over-scroll threshold, in the same units as dx, for rows whose inner list has 0 or at
         * least 3 items. The preload maxima cap how many images and product rows Glide fetches
         * ahead.
         */
        private const val OVER_SCROLL_THRESHOLD = 25
        private const val OUTFIT_IMAGE_PRELOAD_MAX = 3
        private const val OUTFIT_PRODUCT_PRELOAD_MAX = 10

    }

}
