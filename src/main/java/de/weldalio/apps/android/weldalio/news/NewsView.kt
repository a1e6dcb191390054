/*
 * Shows lifestyle news in a fragment as a scrolling list with filter chips and pull-to-refresh,
 * and acts as the passive view for a NewsContract.Presenter. User actions are forwarded to the
 * presenter: refresh, chip changes, item taps, likes and dialog buttons. The presenter calls back
 * into the override methods to render news, errors, filters, rating dialogs and navigation.
 * Presenter subscription follows onResume/onPause, and setPresenter subscribes at once if the
 * fragment is already resumed. The view binding exists only between onCreateView and
 * onDestroyView, and any UI method that reaches it outside that window throws.
 */
package de.weldalio.apps.android.weldalio.news

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentNewsBinding
import de.weldalio.apps.android.weldalio.hide
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.news.lifestyle.LifestyleController
import de.weldalio.apps.android.weldalio.startActivityIfResolvable
import de.weldalio.apps.android.weldalio.ui.review.ReviewEditorController
import de.weldalio.apps.android.weldalio.util.PopUpWorkflow
import javax.inject.Inject
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader

/**
 * Hilt injects the two repositories below when the fragment attaches, so they are ready by the
 * time onViewCreated builds the adapter and the permission popup.
 */
@AndroidEntryPoint
class NewsView : Hilt_NewsView(), NewsContract.View {

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    // The permission result is ignored here
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> }

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the result
     * API requires; only RESULT_OK notifies the presenter, so a cancelled editor is silently
     * ignored.
     */
    private val reviewResultListener =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                presenter?.userFeedbackSent()
            }
        }

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView so the fragment
     * does not hold the destroyed view hierarchy.
     */
    private var
        _binding: FragmentNewsBinding? = null

    private val binding
        get() = _binding
            ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    /**
     * Holds the last list passed to showNews; it is cleared and refilled on every call rather than
     * appended to.
     */
    private val news: MutableList<Any> = mutableListOf()

    private var presenter: NewsContract.Presenter? = null
    /**
     * No spinner or container is exposed, so loading is shown only through the swipe-refresh state
     * in showLoadIndicator.
     */
    override val loadIndicator: ContentLoadingProgressBar?
        get() = null

    override val loadIndicatorContainer: View?
        get() = null

    override var loadIndicatorHorizontal: ContentLoadingProgressBar? = null

    private fun refreshItems() {
        presenter?.onReloadClicked()
    }

    /**
     * Tries the store app's market URI first; when no activity handles that scheme, the
     * ActivityNotFoundException branch opens the web store page instead.
     */
    override fun goToStore() {
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse("market://details?id=de.pilot.weldalio.android")
        ).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=de.pilot.weldalio.android"
                    )
                )
            )
        }
    }

    override fun hideNoContentMessage() {
        binding.noContentView.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        presenter?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on API levels above S_V2, that is 33 and up, and only while a context is
        // attached.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            context?.let {
                PopUpWorkflow(configRepository,preferencesRepository, it).checkSystemPermission(
                    requireActivity(), binding.popupPushNotificationView, requestPermissionLauncher
                )
            }
        }
        binding.lifestyleRefresh.setOnRefreshListener { refreshItems() }

        // One size provider is shared by the adapter and the scroll preloader, so preloaded images
        // are requested at the size the list items actually measure.
        val preloadSizeProvider = ViewPreloadSizeProvider<LifeStyleNews>()
        // Item clicks reach the presenter as LifeStyleNews and like clicks through the trailing
        // lambda.
        @Suppress("DEPRECATION")
        val adapter = NewsAdapter(preloadSizeProvider, Glide.with(this), {
            presenter?.newsItemSelected(it as LifeStyleNews)
        }, configRepository) { presenter?.appLikedClicked(it) }

        // The scroll listener shares the adapter's preloadSizeProvider.
        binding.lifestyleRecyclerView.addOnScrollListener(RecyclerViewPreloader(this, adapter, preloadSizeProvider, 5))
        binding.lifestyleRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.lifestyleRecyclerView.adapter = adapter
        // The presenter's answer comes back through showHideFilter.
        presenter?.shouldShowHideFilter()
        // When the user unchecks the last chip, All is re-checked so one filter is always active;
        // chip ids not in the mapping yield null and nothing is forwarded.
        binding.lifestyleFilterGroup.setOnCheckedStateChangeListener { chipGroup, list ->
            if (chipGroup.checkedChipId == ChipGroup.NO_ID) {
                chipGroup.check(R.id.lifestyle_filter_all)
            }
            val checkedFilter = when (chipGroup.checkedChipId) {
                R.id.lifestyle_filter_all -> NewsContract.LifestyleFilter.ALL
                R.id.lifestyle_filter_fashion -> NewsContract.LifestyleFilter.FASHION
                R.id.lifestyle_filter_favs -> NewsContract.LifestyleFilter.FAVS
                R.id.lifestyle_filter_stories -> NewsContract.LifestyleFilter.STORIES
                else -> null
            }
            checkedFilter?.let {
                presenter?.onCheckFilter(checkedFilter)
            }
        }
        // Ignored unless resumed. Example: with totalScrollRange 200, an offset of -200 gives 1f
        // and counts as collapsed, while -100 gives 0.5f. With a range of 0 the division is NaN,
        // which never equals 1f.
        binding.lifestyleAppbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return@addOnOffsetChangedListener
            }
            val rangePercentage =
                (-verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat())
            val collapsed = rangePercentage == 1f
            (activity as? MainContract.NavigationActionListener)?.setElevateToolbar(collapsed)
            // When collapsed the bar's own elevation drops to zero and the activity is told to
            // elevate its toolbar instead, so only one shadow shows.
            binding.lifestyleAppbar.elevation =
                if (collapsed) 0f else resources.getDimension(R.dimen.ny_appbar_elevation)
        }
    }

    override fun scrollToTop() {
        // Posted so it runs after pending layout passes; the resumed check and the item count
        // guard skip the scroll when hidden or when the list is empty.
        binding.lifestyleRecyclerView.post {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return@post
            }
            if ((binding.lifestyleRecyclerView.layoutManager?.itemCount ?: 0) > 0) {
                binding.lifestyleRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Calling check on the group fires the checked-state listener when the selection changes,
     * which in turn reports the filter back to the presenter.
     */
    override fun setFilter(filter: NewsContract.LifestyleFilter) {
        when (filter) {
            NewsContract.LifestyleFilter.ALL -> R.id.lifestyle_filter_all
            NewsContract.LifestyleFilter.FASHION -> R.id.lifestyle_filter_fashion
            NewsContract.LifestyleFilter.FAVS -> R.id.lifestyle_filter_favs
            NewsContract.LifestyleFilter.STORIES -> R.id.lifestyle_filter_stories
        }.run {
            binding.lifestyleFilterGroup.check(this)
        }
    }

    override fun showHideFilter(show: Boolean) {
        binding.lifestyleFilterGroup.isVisible = show
    }

    @SuppressLint("CheckResult")
    override fun showInterstitial(interstitial: Interstitial) {
        (activity as? MainContract.NavigationActionListener)?.showInterstitial(interstitial)
    }

    /**
     * The horizontal flag is not used; only the pull-to-refresh spinner reflects loading.
     */
    override fun showLoadIndicator(show: Boolean, horizontal: Boolean) {
        binding.lifestyleRefresh.isRefreshing = show
    }

    /**
     * The retry button runs the same reload path as pull-to-refresh.
     */
    override fun showLoadingNewsError() {
        binding.noContentView.showView(
            R.string.startup_failed_offline_message, R.string.button_retry
        ) { refreshItems() }
    }

    /**
     * Passes the news id as an extra on the lifestyle action intent; nothing happens when the
     * fragment has no context.
     */
    override fun showNews(id: String) {
        context?.let {
            val extras = Bundle().apply {
                putString(LifestyleController.LIFESTYLE_NEWS_ID, id)
            }
            startActivityIfResolvable(
                IntentFactory(it).createActionIntent(
                    MenuAction.START_LIFESTYLE, false, true, extras
                )
            )
        }
    }

    /**
     * Returns without a dialog when detached; positive goes to reviewAppClicked and negative to
     * abortReview.
     */
    override fun showRateUsDialog() {
        val context = context ?: return
        AlertDialog.Builder(context).setTitle(R.string.rate_us_dialog_title)
            .setMessage(R.string.rate_us_dialog_text)
            .setPositiveButton(R.string.rate_us_dialog_positive_button_text) { _, _ ->
                presenter?.reviewAppClicked()
            }
            .setNegativeButton(R.string.rate_us_dialog_negative_button_text) { _, _ ->
                presenter?.abortReview()
            }.show()
    }

    override fun showReviewEditor() {
        // The editor's result arrives in reviewResultListener.
        reviewResultListener.launch(Intent(requireActivity(), ReviewEditorController::class.java))
    }

    /**
     * Reuses the rate-us button labels; positive leads to the feedback flow and negative aborts
     * the review just like the rate-us dialog.
     */
    override fun showWhyNotDialog() {
        val context = context ?: return
        AlertDialog.Builder(context).setTitle(R.string.why_not_dialog_title)
            .setMessage(R.string.why_not_dialog_text)
            .setPositiveButton(R.string.rate_us_dialog_positive_button_text) { _, _ ->
                presenter?.sendFeedbackClicked()
            }.setNegativeButton(R.string.rate_us_dialog_negative_button_text) { _, _ ->
                presenter?.abortReview()
            }
            .show()
    }

    override fun setPresenter(presenter: NewsContract.Presenter) {
        this.presenter = presenter
        // If onResume has already run, it would not call subscribe again, so the new presenter is
        // subscribed here. Otherwise onResume does it later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    /**
     * Stops the refresh spinner before rendering. The adapter gets a copy of the stored list, so
     * later clears of that list do not touch the adapter's data. The result is false when the
     * adapter is absent or not a NewsAdapter.
     */
    override fun showNews(news: List<Any>): Boolean {
        binding.lifestyleRefresh.isRefreshing = false
        this.news.clear()
        this.news.addAll(news)
        return (binding.lifestyleRecyclerView.adapter as? NewsAdapter)?.setNews(this.news.toList())
            ?: false
    }
}
