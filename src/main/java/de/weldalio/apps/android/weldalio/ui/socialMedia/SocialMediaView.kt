/*
 * Fragment that lists channels and opens the chosen one outside the app. A tap goes from the
 * adapter into channelSubject and is debounced for 500 ms, so only the last tap of a quick burst
 * reaches the presenter, on the main thread. The presenter must be given through setPresenter
 * before onViewCreated, or start and the tap handling do nothing. The binding is usable only
 * between onCreateView and onDestroyView.
 */
package de.weldalio.apps.android.weldalio.ui.socialMedia

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentSocialMediaViewBinding
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class SocialMediaView: Hilt_SocialMediaView(), SocialMediaContract.View {

    @Inject
    lateinit var viewConfigRepository: ViewConfigRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    private var presenter: SocialMediaContract.Presenter? = null

    private var _binding: FragmentSocialMediaViewBinding? = null
    /**
     * Throws when used outside that window instead of returning null.
     */
    private val binding get() =  _binding
        ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    private lateinit var socialMediaAdapter : SocialMediaAdapter
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    private val socialMediaChannels: ArrayList<SocialMediaChannel> = ArrayList()
    private val channelSubject: PublishSubject<SocialMediaChannel> = PublishSubject.create()
    private val disposables: MutableList<Disposable> = ArrayList()

    /**
     * While loading, the whole window ignores touches, and the overlay and progress bar are shown.
     */
    override fun changeLoadingState(isLoading: Boolean) = if (isLoading) {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        binding.constraintLayoutOverlay.visibility = View.VISIBLE
        binding.progressBarSocialMedia.visibility = View.VISIBLE
    } else {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        binding.constraintLayoutOverlay.visibility = View.GONE
        binding.progressBarSocialMedia.visibility = View.GONE
    }

    /**
     * Clear then addAll keeps the list object the adapter reads, then a full redraw follows.
     */
    override fun displaySocialMediaChannels(socialMediaChannels: List<SocialMediaChannel>) {
        this.socialMediaChannels.clear()
        this.socialMediaChannels.addAll(socialMediaChannels)
        socialMediaAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View  {
        _binding = FragmentSocialMediaViewBinding.inflate(inflater, container, false)


        socialMediaAdapter = SocialMediaAdapter(socialMediaChannels) {
            channelSubject.onNext(it)
        }
        binding.recyclerViewSocialMedia.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = socialMediaAdapter
        }

        // Example: taps at 0 ms and 300 ms deliver only the second one, at 800 ms. Debounce emits
        // on another thread, so observeOn moves delivery to the main thread before the presenter
        // runs.
        val channelDisposable = channelSubject.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                presenter?.onSocialMediaSelected(channel = it)
            },{
                // An error is logged and ends this subscription, so later taps are ignored until
                // the view is created again.
                CrashReporter.logException(it)
            })
        disposables.add(channelDisposable)


        return binding.root
    }

    /**
     * onDestroyView has usually emptied the list already; this covers anything still left.
     */
    override fun onDestroy() {
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ending the subscription here lets the next onCreateView subscribe afresh; the subject
        // itself lives on with the fragment.
        disposables.forEach { it.dispose() }
        disposables.clear()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Clears a touch block that could still be set when returning from another activity.
        changeLoadingState(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.start()
    }

    /**
     * The selection is tracked first; if no activity can handle the channel intent, the fallback
     * intent for the same gender is started instead.
     */
    override fun showExternal(channel: SocialMediaChannel) {
        analyticsRepository.trackSelectContentEvent(
            eventType = AnalyticsEventType.SOCIAL_MEDIA,
            item = channel
        )
        try {
            startActivity(channel.getIntent(viewConfigRepository.readFashionGender()))
        } catch (exception: ActivityNotFoundException) {
            startActivity(channel.getFallbackIntent(viewConfigRepository.readFashionGender()))
        }
    }

    override fun setPresenter(presenter: SocialMediaContract.Presenter) {
        this.presenter = presenter
    }

}
