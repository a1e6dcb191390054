/*
 * Fragment that pages horizontally through a product variant's media, snapping one item at a time.
 * On first creation it postpones its enter transition until the presenter calls startTransition,
 * and it maps the shared element to the view of the fully visible page. Image loads and scroll
 * positions go to the presenter. The close button and a tap on media pop the back stack. The
 * presenter must be attached through setPresenter before onViewCreated, otherwise no adapter is
 * installed.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetailImage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.bumptech.glide.Glide

import androidx.transition.TransitionSet
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform

import de.weldalio.apps.android.weldalio.databinding.FragmentProductDetailImageViewBinding
import de.weldalio.apps.android.weldalio.navigation.MainContract

class ProductDetailImageView : Fragment(), ProductDetailImageContract.View {
    private var _binding: FragmentProductDetailImageViewBinding? = null
    private var presenter: ProductDetailImageContract.Presenter? = null
    private val binding: FragmentProductDetailImageViewBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentProductDetailImageViewBinding.inflate(inflater, container, false)
        binding.transparentBarCloseButton.navUpButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        setupTransitionCallback()
        // Postponed only on a fresh creation; after a state restore nothing waits for
        // startTransition.
        if (savedInstanceState == null) {
            postponeEnterTransition()
        }
        return binding.root
    }

    private fun setupTransitionCallback() {
        val transitionSet = TransitionSet()
            .addTransition(ChangeTransform())
            .addTransition(ChangeImageTransform())
        sharedElementEnterTransition = transitionSet
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
                // Uses the first completely visible item, which is the snapped page. If none is
                // fully visible the position is -1, no holder is found, and the map is left as it
                // was given.
                val layoutManager = binding.productItemProductVariantRecyclerView.layoutManager
                val linearLayoutManager: LinearLayoutManager? = layoutManager as? LinearLayoutManager
                if (linearLayoutManager != null) {
                    val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    val viewHolder = binding.productItemProductVariantRecyclerView.findViewHolderForAdapterPosition(
                        position)
                    val view = when (viewHolder) {
                        // Once the player is past its idle state (1), the player view itself is shared
                        is ProductImageAdapter.VideoViewHolder ->
                            if ((viewHolder.playbackState ?: 0) > Player.STATE_IDLE) {
                                viewHolder.playerView
                            } else {
                                viewHolder.previewView
                            }
                        is ProductImageAdapter.ImageViewHolder -> viewHolder.photoView
                        else -> null
                    }

                    if (view != null) {
                        // Only the first transition name is remapped.
                        sharedElements[names[0]] = view
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        // Unsubscribing before super.onPause lets the presenter report the current selection on
        // every pause.
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainContract.NavigationActionListener).showAppTitle("")
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Snapping makes each swipe settle on a single full-width page.
        PagerSnapHelper().attachToRecyclerView(binding.productItemProductVariantRecyclerView)
        // Without a presenter yet, the view is left with no adapter and no scroll handling.
        val mediaSources = presenter?.mediaSources ?: return
        binding.productItemProductVariantRecyclerView.apply {
            adapter = ProductImageAdapter(
                glide = Glide.with(this@ProductDetailImageView),
                images = mediaSources,
                playerRegistry = presenter!!.playerRegistry,
                imageLoadListener = { url, success -> presenter?.onImageLoaded(url, success) },
                onTap = { parentFragmentManager.popBackStack() }
            )
            val manager = LinearLayoutManager(this@ProductDetailImageView.context, RecyclerView.HORIZONTAL, false)
            layoutManager = manager
            presenter?.image?.let {
                // Attached before the jump to the starting index, so any scroll callback from that
                // jump reaches the presenter.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val position = manager.findFirstCompletelyVisibleItemPosition()
                        // Mid-swipe, no item may be fully visible, which yields -1 and is skipped.
                        if (position >= 0) {
                            presenter?.onScrolledToPosition(position)
                        }
                    }
                })
                // indexOf returns -1 when the image is not in the list.
                val index = mediaSources.indexOf(it)
                scrollToPosition(index)
            }
        }
    }

    override fun startTransition() {
        startPostponedEnterTransition()
    }

    override fun setPresenter(presenter: ProductDetailImageContract.Presenter) {
        this.presenter = presenter
        // A presenter attached after onResume has run would otherwise not be subscribed until the
        // next resume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }
}
