/*
 * Shows one store's details in a bottom sheet and passes taps to a presenter through
 * StoreDetailContract. The presenter is set from outside and subscribes whenever the fragment is
 * resumed. onPause unsubscribes it and detaches the click and layout listeners, and onResume
 * reattaches them before subscribing again. The presenter pushes data into showStoreDetails, which
 * fills the title, distance, hours, phone, note and private shopping button, and builds the
 * address text off the main thread. Layout passes on the detail container call back into the
 * presenter so it can read layoutHeights.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import android.Manifest
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Address
import de.weldalio.apps.android.weldalio.databinding.FragmentStoreDetailsBinding
import de.weldalio.apps.android.weldalio.hide
import de.weldalio.apps.android.weldalio.isPermissionGranted
import de.weldalio.apps.android.weldalio.requireResumedState
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.show
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.storeLocator.models.BottomSheetStateHeights
import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@AndroidEntryPoint
class StoreDetailFragment : Hilt_StoreDetailFragment(), StoreDetailContract.View,
    ViewTreeObserver.OnGlobalLayoutListener {
    private var _binding: FragmentStoreDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * IllegalStateException.
     */
    private val binding get() = _binding ?: error("Cannot access view in after view destroyed and before view creation")
    private lateinit var openingHoursAdapter: OpeningHoursAdapter
    /**
     * Nullable, and every call goes through ?., so taps or layout callbacks before setPresenter
     * are ignored.
     */
    private var presenter: StoreDetailContract.Presenter? = null

    @Inject lateinit var translationRepository: TranslationRepository

    @Inject lateinit var countryRepository: CountryRepository

    override fun changeFavButtonClickability(clickable: Boolean) {
        binding.buttonFav.isClickable = clickable
    }

    override fun changeLoadingSpinnerVisibility(visible: Boolean) {
        if (visible) {
            binding.progressBarStoreDetails.show()
        } else {
            binding.progressBarStoreDetails.hide()
        }
    }

    /**
     * The second value is the peek height as a fraction of the content container height. For
     * example, a 120px dimension over a 600px container gives 0.2. Before the first layout the
     * height is 0, and the 0 check returns 0f instead of dividing by zero.
     */
    override val layoutHeights: BottomSheetStateHeights get() {
        val titleContainerHeight = binding.constraintLayoutStoreDetailTitle.height
        val contentContainerHeight = binding.constraintLayoutStoreDetailContainer.height
        val desiredPeekHeight =
            resources.getDimension(R.dimen.store_locator_detail_bottom_sheet_peek_height)
        val modifiedContentRelativePeekHeight =
            if (contentContainerHeight != 0) desiredPeekHeight / contentContainerHeight else 0f
        return BottomSheetStateHeights(
            titleContainerHeight,
            modifiedContentRelativePeekHeight
        )
    }

    override val isLocationPermissionGranted: Boolean get() {
        // Reports no permission while the fragment is detached from a context.
        val context: Context = context ?: return false
        return isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, context) ||
                isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION, context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStoreDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onGlobalLayout() {
        // Runs on every layout pass of the detail container while addListeners has it registered,
        // and the presenter call is wrapped in requireResumedState.
        requireResumedState { presenter?.onPostLayout() }
    }

    override fun onPause() {
        // The subscription is stopped before listeners are detached and before super.onPause, so
        // no presenter work continues past pause.
        presenter?.unsubscribe()
        removeListeners()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached before subscribe, so layout caused by data the presenter pushes
        // reaches onGlobalLayout.
        addListeners()
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showStoreDetails uses this adapter, so calling it before onViewCreated throws
        // UninitializedPropertyAccessException.
        openingHoursAdapter = OpeningHoursAdapter(translationRepository)
        binding.recyclerViewOpeningHours.adapter = openingHoursAdapter
        binding.recyclerViewOpeningHours.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The presenter gets true or false from the two buttons only. Dismissing the dialog another
     * way sends no result, and nothing happens when the fragment is detached.
     */
    override fun showChangeFavouriteStoreDialog() {
        val context: Context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.change_favourite_store_title)
            .setMessage(R.string.change_favourite_store_text)
            .setPositiveButton(R.string.change_favourite_store_yes) { _, _ ->
                presenter?.onChangeFavouriteStoreDialogResult(true)
            }
            .setNegativeButton(R.string.change_favourite_store_no) { _, _ ->
                presenter?.onChangeFavouriteStoreDialogResult(false)
            }.show()
    }

    override fun showPrivateShopping(url: String) {
        val context: Context = context ?: return
        val title = resources.getString(R.string.private_shopping)
        // Opens the URL through IntentFactory's web intent, titled with the localized private
        // shopping string.
        startActivity(IntentFactory(context).createWebIntent(url, title))
    }

    override fun showStoreDetails(storeDistanceWrapper: StoreDistanceWrapper, showPrivateShopping: Boolean) {
        val store = storeDistanceWrapper.store
        binding.textViewStoreTitle.text = store.composeTitle() ?: ""
        // Distance
        val distanceMeters = storeDistanceWrapper.distance
        if (distanceMeters != null) {
            // The distance arrives in meters; a null distance hides the view instead.
            binding.textViewDistance.text = getDistanceText(distanceMeters)
            binding.textViewDistance.show()
        } else {
            binding.textViewDistance.hide()
        }
        // Opening Hours
        openingHoursAdapter.setOpenings(store.openingTimes)
        // Address
        store.address?.let { address ->
            loadAddressText(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addressText ->
                    requireResumedState {
                        if (addressText.isNotBlank()) {
                            binding.textViewAddress.text = addressText
                            binding.constraintLayoutAddressContainer.show()
                        } else {
                            binding.constraintLayoutAddressContainer.hide()
                        }
                    }
                }, { exception ->
                    CrashReporter.logException(exception)
                    requireResumedState { binding.constraintLayoutAddressContainer.hide() }
                })
        }
        // Phone Nr.
        if (!store.address?.phone.isNullOrBlank()) {
            binding.textViewPhone.text = store.address?.phone
            binding.constraintLayoutPhoneContainer.show()
            binding.buttonCall.isEnabled = true
        } else {
            binding.constraintLayoutPhoneContainer.hide()
            binding.buttonCall.isEnabled = false
        }
        // Opening Note
        if (!store.openingNote.isNullOrBlank()) {
            binding.textViewNote.text = store.openingNote?.trim()
            binding.constraintLayoutNoteContainer.show()
        } else {
            binding.constraintLayoutNoteContainer.hide()
        }
        // Private Shopping
        binding.buttonPrivateShopping.visibility = if (showPrivateShopping) View.VISIBLE else View.GONE
        // This listener is set here rather than in addListeners, so removeListeners does not clear
        // it on pause.
        binding.buttonPrivateShopping.setOnClickListener { presenter?.onPrivateShoppingClick() }
    }

    override fun toggleLike(isLiked: Boolean) {
        val colorResourceId = if (isLiked) {
            R.color.nyRedFavorite
        } else {
            R.color.nyDarkGrey
        }
        // SRC_ATOP tints the button's drawn pixels red when liked and dark grey otherwise.
        binding.buttonFav.setColorFilter(
            ResourcesCompat.getColor(resources, colorResourceId, null),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun updateStoreInfo() {
        // Always drops the current subscription, but resubscribes only when resumed; otherwise the
        // next onResume subscribes.
        presenter?.unsubscribe()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            presenter?.subscribe()
        }
    }

    @Suppress("unused")
    override fun setPresenter(presenter: StoreDetailContract.Presenter?) {
        this.presenter = presenter
        // If the fragment is already resumed, onResume has passed, so the new presenter must be
        // subscribed here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    /**
     * Pairs with removeListeners; the same view tree observer and buttons must be used in both.
     */
    private fun addListeners() {
        binding.constraintLayoutStoreDetailContainer.viewTreeObserver?.addOnGlobalLayoutListener(this)
        binding.buttonNavigate.setOnClickListener { presenter?.onNavigationClick() }
        binding.buttonCall.setOnClickListener { presenter?.onPhoneClick() }
        binding.buttonFav.setOnClickListener { presenter?.onLikeClick() }
        binding.imageViewClose.setOnClickListener { presenter?.onClose() }
    }

    private fun getDistanceText(distance: Double): String {
        // Converts meters to kilometers for the format string; for example, 2500.0 becomes 2.5.
        return String.format(getString(R.string.store_locator_distance_away), distance / 1000)
    }

    private fun loadAddressText(address: Address): Single<String> {
        return Single.create { emitter ->
            val stringBuilder = StringBuilder()
            address.addressLine1.let {
                if (!it.isNullOrBlank()) {
                    stringBuilder.append(it)
                }
            }
            address.addressLine2.let {
                if (!it.isNullOrBlank()) {
                    stringBuilder.append("\n$it")
                }
            }
            address.addressLine3.let {
                if (!it.isNullOrBlank()) {
                    stringBuilder.append("\n$it")
                }
            }
            address.countryCode?.let { countryCode ->
                val country = countryRepository.getCountryForCodeSingle(countryCode)
                    .onErrorReturnItem(Country.getEmptyInstance())
                    .standardSubscription()
                    .blockingGet()
                // Equality with the empty instance means the country was not found, so no country
                // line is added.
                if (country != Country.getEmptyInstance()) {
                    stringBuilder.append("\n${country.name}")
                }
            }
            // Emits the composed text, which can be empty; showStoreDetails hides the container in
            // that case.
            emitter.safeOnSuccess(stringBuilder.toString())
        }
    }

    private fun removeListeners() {
        // Mirrors addListeners so a paused fragment sends no layout or button events to the
        // presenter.
        binding.constraintLayoutStoreDetailContainer.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        binding.buttonNavigate.setOnClickListener(null)
        binding.buttonCall.setOnClickListener(null)
        binding.buttonFav.setOnClickListener(null)
        binding.imageViewClose.setOnClickListener(null)
    }
}
