/*
 * Shows a lifestyle news article as a vertical list in a Hilt-injected fragment, acting as the
 * passive view that a presenter drives. The presenter arrives through setPresenter. It is
 * subscribed on resume and unsubscribed on pause, and it is subscribed at once if it arrives while
 * the fragment is already resumed. onViewCreated builds a LifeStyleAdapter from the injected
 * repositories, with callbacks that send item taps and like requests back to the presenter, and
 * adds a Glide image preloader. The binding exists only from onCreateView to onDestroyView, so
 * presenter calls that touch views must fall in that window.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryImageItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryProductVariantItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentLifestyleViewBinding
import de.weldalio.apps.android.weldalio.hide
import de.weldalio.apps.android.weldalio.hideKeyboard
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginContract
import javax.inject.Inject
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider

@AndroidEntryPoint
class LifeStyleView : Hilt_LifeStyleView(), LifeStyleContract.View {

    /**
     * Nullable, and every use goes through ?., so clicks and lifecycle calls made while no
     * presenter is set are dropped.
     */
    private var presenter: LifeStyleContract.Presenter? = null
    private var _binding: FragmentLifestyleViewBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, so hideContentMessage,
     * showLifeStyleNews and the other view-touching calls fail if the presenter makes them then.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")
    /** The latest message: Material's SnackbarManager holds a queued snackbar only weakly, so a GC would drop it. */
    private var snackbar: Snackbar? = null

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var likeRepository: LikeRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var connectionMonitor: ConnectionMonitor

    override val loadIndicator: ContentLoadingProgressBar get() = binding.loadProgressView.contentLoadIndicator
    /**
     * This layout has no horizontal indicator, so the contract receives null here.
     */
    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null
    override val loadIndicatorContainer: View get() = binding.loadProgressView.contentLoadIndicatorContainer

    override fun setPresenter(presenter: LifeStyleContract.Presenter?) {
        this.presenter = presenter
        // Covers a presenter set after onResume has already run, whose subscribe call would
        // otherwise be missed. A presenter set earlier is subscribed by onResume instead.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            presenter?.subscribe()
        }
    }

    override fun hideContentMessage() {
        binding.noContentView.hide()
    }

    override fun navigateToNews() {
        // Does nothing while the fragment has no context. Otherwise it starts the news screen and
        // finishes the hosting activity.
        context?.let {
            startActivity(IntentFactory(it).createActionIntent(MenuAction.START_NEWS))
            activity?.finish()
        }
    }

    override fun shareIntent(intent: Intent) {
        startActivity(Intent.createChooser(intent, resources.getText(R.string.send_to)))
    }

    override fun showConnectionErrorMessage() {
        binding.noContentView.showView(R.string.startup_failed_offline_message, R.string.button_retry) {
            presenter?.onConnectionErrorButtonClicked()
        }
    }

    /**
     * Passes the adapter a copy whose content drops each competition whose valid flag is false and
     * keeps every other item. For example, [article, invalid competition, gallery] becomes
     * [article, gallery]. The cast assumes the adapter installed in onViewCreated is still set.
     */
    override fun showLifeStyleNews(lifeStyleNews: LifeStyleNews) {
        (binding.lifestyleContent.adapter as LifeStyleAdapter).setLifeStyleNews(lifeStyleNews.copy(
            content = lifeStyleNews.content.mapNotNull { contentItem ->
                when (contentItem) {
                    is LifeStyleCompetition -> if (contentItem.valid) {
                        contentItem
                    } else {
                        null
                    }
                    else -> contentItem
                }
            }
        ))
    }

    override fun showLoginToLikeMessage() {
        context?.let {
            startActivity(IntentFactory(it).getLoginProfileIntent(ProfileLoginContract.EntryContext.Like))
        }
    }

    override fun showMessage(messageRes: Int) {
        // With no view the message is dropped. Otherwise the new snackbar replaces the one held
        // before.
        view?.let {
            snackbar = Snackbar.make(it, messageRes, Snackbar.LENGTH_LONG)
                .apply { show() }
        }
    }

    override fun showNoContentAvailableMessage() {
        binding.noContentView.showView(R.string.news_not_available_text, R.string.news_not_available_button) {
            presenter?.onNoContentButtonClicked()
        }
    }

    override fun showProductVariant(productId: String, variantId: String) {
        context?.let {
            startActivity(IntentFactory(it).getShowNewProductDetailViewIntent(productId, variantId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        _binding = FragmentLifestyleViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Goes through the back dispatcher, so any registered back callbacks run before the
            // default handling.
            navUpButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            shareButton.setOnClickListener { presenter?.shareMenuItemClicked() }

            val viewPreloadSizeProvider = ViewPreloadSizeProvider<LifeStyleGalleryImageItem>()

            val fragmentActivity = requireActivity()
            val requestManager = Glide.with(this@LifeStyleView)
            // The item callback handles two types. A product variant goes to
            // onSelectProductVariant, and a competition goes to onEnterCompetition followed by
            // hiding the keyboard. Other item types are ignored. The like callback returns false
            // when no presenter is set.
            val adapter = LifeStyleAdapter(
                fragmentActivity,
                viewPreloadSizeProvider,
                requestManager,
                { contentItem ->
                    when (contentItem) {
                        is LifeStyleGalleryProductVariantItem -> presenter?.let { screen ->
                            screen.onSelectProductVariant(contentItem)
                        }
                        is LifeStyleCompetition -> {
                            // The keyboard is hidden even when no presenter is set.
                            presenter?.let { screen ->
                                screen.onEnterCompetition(contentItem)
                            }
                            this@LifeStyleView.hideKeyboard()
                        }
                    }
                },
                { presenter?.onRequestLike() ?: false },
                configRepository,
                analyticsRepository,
                likeRepository,
                translationRepository,
                countryRepository,
                customerRepository,
                connectionMonitor
            )

            // Preloads images of upcoming items while the list scrolls
            val scrollListener = RecyclerViewPreloader(Glide.with(this@LifeStyleView), adapter, viewPreloadSizeProvider, 5)

            // Vertical and not reversed, so items appear top to bottom in adapter order.
            lifestyleContent.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            lifestyleContent.adapter = adapter
            // The preloader receives scroll events from here and loads images for up to 5 items
            // ahead.
            lifestyleContent.addOnScrollListener(scrollListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without an adapter the list recycles its holders, which releases their video players.
        binding.lifestyleContent.adapter = null
        // Cleared only after the adapter reset above, which still needs the binding.
        _binding = null
        // Drops the last snackbar so that it stops referencing the destroyed view hierarchy.
        snackbar = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with subscribe in onResume, so the presenter stays subscribed only while the
        // fragment is resumed.
        presenter?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }
}
