/*
 * Displays one collection through an OutfitFeedAdapter and uses noContentView for error and empty
 * states. OutfitFeedController drives it by calling showCollection, showNetworkErrorMessage and
 * showNoContentMessage. showCollection checks _binding and stores the collection, so it may run
 * before the view exists. The two message methods go through binding and need a live view.
 */
package de.weldalio.apps.android.weldalio.ui.outfitFeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import de.weldalio.apps.android.weldalio.databinding.FragmentOutfitFeedViewBinding
import de.weldalio.apps.android.weldalio.hide
import javax.inject.Inject

/**
 * The outfit feed: a header image for the collection followed by its outfits. A tap on an outfit
 * opens the collection at that outfit.
 */
@AndroidEntryPoint
class OutfitFeedView : Hilt_OutfitFeedView() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment keeps no views after
     * they are destroyed.
     */
    private var _binding: FragmentOutfitFeedViewBinding? = null
    private val binding get() = _binding
        ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Kept so a collection that arrives before the view exists, or a recreated view, is shown.
     */
    private var collection: Collection? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOutfitFeedViewBinding.inflate(inflater, container, false)

        binding.outfitFeedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter comes with each view, so after recreation it starts empty until the stored
        // collection is replayed below.
        binding.outfitFeedRecyclerView.adapter = OutfitFeedAdapter(
            glide = Glide.with(this),
            onItemClick = { collectionId, _, position -> navigateToOutfit(collectionId, position) },
            context = context,
            configRepository = configRepository
        )

        collection?.let { showCollection(it) }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showCollection(collection: Collection) {
        this.collection = collection
        // Before onCreateView the collection is only kept; onCreateView shows it.
        _binding?.let {
            // Clears an error or empty message left by an earlier failed load.
            it.noContentView.hide()
            (it.outfitFeedRecyclerView.adapter as? OutfitFeedAdapter)?.apply {
                this.collection = collection
                outfits = collection.outfits
            }
        }
    }

    fun showNetworkErrorMessage(onRetry: () -> Unit) {
        // The retry button hides the message before onRetry; the controller's retry clears its
        // subscription and loads again.
        binding.noContentView.showView(R.string.startup_failed_offline_message, R.string.button_retry) {
            binding.noContentView.hide()
            onRetry()
        }
    }

    fun showNoContentMessage() {
        binding.noContentView.showView(R.string.collection_not_available_text, R.string.collection_not_available_button) {
            navigateToStartPage()
        }
    }

    /**
     * The adapter's positions count the header as position 0, so the outfit index is one less.
     */
    private fun navigateToOutfit(collectionId: String, position: Int) {
        context?.run {
            // For example, a tap at adapter position 3 opens the outfit at index 2; startActivity
            // is the fragment's, and the context only builds the intent.
            this@OutfitFeedView.startActivity(IntentFactory(this).getShowOutfitViewIntent(collectionId, position - 1))
        }
    }

    private fun navigateToStartPage() {
        context?.run {
            this@OutfitFeedView.startActivity(IntentFactory(this).createActionIntent(MenuAction.START_HOME))
            // The host activity is finished, so the unavailable collection is not left under the
            // start page.
            activity?.finish()
        }
    }
}
