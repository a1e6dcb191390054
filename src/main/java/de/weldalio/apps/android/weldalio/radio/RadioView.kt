/*
 * Shows the radio player controls and a horizontally paged, auto-scrolling carousel of lifestyle
 * news as the view half of RadioContract. The fragment forwards lifecycle events to its presenter.
 * Between onStart and onStop it holds a MediaController connected to MusicService's session, and
 * registers the presenter as that player's listener; the presenter then calls back into the show
 * and hide methods here. The play/pause buttons drive the controller directly, and a Timer
 * advances the carousel every four seconds from view creation until the view is destroyed. Most UI
 * updates are dropped unless the fragment is at least resumed.
 */
package de.weldalio.apps.android.weldalio.radio

import android.content.ComponentName
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import com.bumptech.glide.Glide

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.preferences.SharedPreferencesRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentRadioPlayerBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifestyleController
import de.weldalio.apps.android.weldalio.startActivityIfResolvable

import kotlinx.coroutines.launch

import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.google.common.util.concurrent.ListenableFuture

import java.util.Timer
import java.util.TimerTask

/**The [RadioView] shows the radio player and a list of lifestyle news. */
class RadioView: Fragment(), RadioContract.View {

    private var _binding: FragmentRadioPlayerBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView. The lifecycle checks in most
     * show methods keep them from reaching it at other times.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")
    private var noWifiDialog: AlertDialog? = null
    private var presenter: RadioContract.Presenter? = null
    /**
     * Holds its own copy of the last list passed to showNews; the adapter receives a separate
     * snapshot of it.
     */
    private var news : MutableList<Any> = mutableListOf()
    /** The connection to MusicService's session, from onStart to onStop. */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Set only once the connection succeeds and cleared in onStop. While it is null, the
     * play/pause click does nothing.
     */
    private var controller: MediaController? = null
    /**
     * A new Timer is created for each view in onViewCreated, and it is cancelled together with
     * the view in onDestroyView.
     */
    private lateinit var timer: Timer
    override fun setPresenter(presenter: RadioContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentRadioPlayerBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Stop auto scroll
        timer.cancel()
        // Together with cancel, this ends the auto-scroll task created in onViewCreated. A Timer
        // cannot be reused, so each new view creates its own.
        timer.purge()
    }

    override fun onResume() {
        super.onResume()
        presenter?.start()
        lifecycleScope.launch {
            // Restore user preference
            val repository = SharedPreferencesRepository(requireContext())
            // Defaults to true when nothing is stored, so requests stay limited to wifi until the
            // user changes it. This runs after presenter.start() above.
            val wifiOnly = repository.readBooleanValueWithKey(PreferencesRepository.PREFS_KEY_WIFI_ONLY, true)
            presenter?.updateWifiOnly(wifiOnly)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter?.viewPaused()
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        // The token points at MusicService, so the service owns the player and this fragment only
        // controls it. buildAsync returns at once and connects in the background.
        val future = MediaController.Builder(context, SessionToken(context, ComponentName(context, MusicService::class.java))).buildAsync()
        controllerFuture = future
        // The listener runs on the main executor, so the controller field and the presenter's UI
        // callbacks are used on the main thread.
        future.addListener({
            // The presenter follows the player from its current state on
            controller = runCatching { future.get() }.getOrNull()?.also { player ->
                presenter?.let {
                    // A new listener hears only later changes. The three calls below push the
                    // current state once, so the presenter catches up with a player that was
                    // already running.
                    player.addListener(it)
                    it.onPlaybackStateChanged(player.playbackState)
                    it.onIsPlayingChanged(player.isPlaying)
                    it.onMediaMetadataChanged(player.mediaMetadata)
                }
            }
        }, ContextCompat.getMainExecutor(context))
    }

    override fun onStop() {
        super.onStop()
        // Disconnects from the session, or cancels a connection that is still pending.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controller = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load list
        val preloadSizeProvider = ViewPreloadSizeProvider<LifeStyleNews>()
        val requestManager = Glide.with(this)
        // Cell taps are passed to the presenter; nothing happens if no presenter is set.
        val newsAdapter = RadioNewsAdapter(preloadSizeProvider, requestManager) { presenter?.newsItemSelected(it)}
        val recyclerView = binding.lifestyleNewsRecyclerView
        // Glide preloads images for the next 3 items in the scroll direction, sized from what
        // preloadSizeProvider measures on displayed cells.
        recyclerView.addOnScrollListener(
            com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader(this,
                newsAdapter,
                preloadSizeProvider,
                3))
        val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // Forces every child to 70% of the list width so that neighbouring cells peek in.
                // For example, a 1080 px list gives 756 px cells. Returning true accepts any
                // params.
                lp?.width = (this.width * 0.7).toInt()
                return true
            }
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = newsAdapter
        // Prepare list scrolling
        val helper = PagerSnapHelper()
        // Makes each fling or smooth scroll settle on a single centred cell.
        helper.attachToRecyclerView(recyclerView)

        // Play and pause toggle the service's player
        val playPause = View.OnClickListener { controller?.run { if (playWhenReady) pause() else play() } }
        binding.radioPlayerPlayPauseButton.setOnClickListener(playPause)
        binding.radioSplashPlayButton.setOnClickListener(playPause)

        timer = Timer()
        // Runs first immediately, then every 4000 ms on the Timer's own thread. post moves the
        // work onto the UI thread, where the RecyclerView may be touched.
        timer.schedule(object : TimerTask() {
            override fun run() {
                recyclerView.post {
                // Scroll list
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() < newsAdapter.itemCount - 1) {
                    linearLayoutManager.smoothScrollToPosition(
                        recyclerView, RecyclerView.State(),
                        linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                    )
                } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == newsAdapter.itemCount - 1) {
                    linearLayoutManager.smoothScrollToPosition(
                        recyclerView, RecyclerView.State(), 0)
                }
                }
            }
        }, 0, 4000)
    }

    override fun showNews(news: List<Any>) : Boolean {
        // Copies the incoming list, so later changes by the caller do not reach this view. The
        // adapter gets a further copy through toList.
        this.news.clear()
        this.news.addAll(news)

        // Add items and trigger update
        return (binding.lifestyleNewsRecyclerView.adapter as? RadioNewsAdapter)?.setNews(this.news.toList()) ?: false
    }

    override fun showNoWifi() {
        // Returns without effect when the fragment is detached.
        val context = context ?: return
        val currentError = context.getString(R.string.radio_no_wifi_error)
        // Check if the current error message has changed in the meantime
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            && currentError == getString(R.string.radio_no_wifi_error)
        ) {
            // The dialog needs to be recreated. The message might have changed
            noWifiDialog?.let {
                it.cancel()
                noWifiDialog = null
            }
            if (noWifiDialog == null) {
                noWifiDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.radio_no_wifi_dialog_title)
                    .setMessage(R.string.radio_no_wifi_dialog_text)
                    .setPositiveButton(R.string.radio_no_wifi_dialog_settings_button) { _, _ ->
                        noWifiDialog?.dismiss()
                        noWifiDialog = null
                    }
                    .setNegativeButton(R.string.abort) { _, _ ->
                        noWifiDialog?.dismiss()
                        noWifiDialog = null
                    }.create()
                noWifiDialog?.show()
            }
        }
    }

    override fun showMetadata(metadata: MediaMetadata) {
        // A null title or artist leaves the text empty. Unlike the button methods this has no
        // lifecycle check, so it must be called only while the view exists.
        binding.radioPlayerSongTitleTextView.text = metadata.title
        binding.radioPlayerSongInterpretTextView.text = metadata.artist
    }

    /**
     * Like the other button and indicator methods, this is ignored unless the fragment is resumed.
     * The check also keeps it from touching the binding after the view is gone.
     */
    override fun showPlayButton() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.radioPlayerPlayPauseButton.setImageResource(R.drawable.ic_play_circle_solid)
            binding.radioPlayerPlayPauseButton.imageTintList =
                ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.nyRed, null))
        }
    }

    override fun showPauseButton() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.radioPlayerPlayPauseButton.setImageResource(R.drawable.ic_pause_circle_solid)
            binding.radioPlayerPlayPauseButton.imageTintList =
                ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.nyDarkGrey, null))
        }
    }

    override fun showNoNetworkButton() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.radioPlayerPlayPauseButton.setImageResource(R.drawable.ic_signal_wifi_off_white_48dp)
            binding.radioPlayerPlayPauseButton.imageTintList =
                ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.nyLightGrey, null))
        }
    }

    override fun openNews(id: String) {
        // Does nothing when the fragment is detached. Otherwise the news id is passed in the
        // extras bundle under LIFESTYLE_NEWS_ID.
        context?.let {
            val bundle = Bundle()
            bundle.putString(LifestyleController.LIFESTYLE_NEWS_ID, id)
            startActivityIfResolvable(
                IntentFactory(it).createActionIntent(MenuAction.START_LIFESTYLE, false, true, bundle)
            )
        }
    }

    override fun showLoadIndicator() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.radioPlayerCoverImageModalOverlay.visibility = View.VISIBLE
            binding.radioPlayerProgressBar.visibility = View.VISIBLE
        }
    }

    override fun hideLoadIndicator() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.radioPlayerCoverImageModalOverlay.visibility = View.GONE
            binding.radioPlayerProgressBar.visibility = View.GONE
        }
    }

    override fun hideSplashScreen() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // INVISIBLE hides the splash but keeps its layout space, unlike the GONE used for the
            // load indicator. Nothing in this class shows it again.
            binding.radioSplashView.visibility = View.INVISIBLE
        }
    }
}
