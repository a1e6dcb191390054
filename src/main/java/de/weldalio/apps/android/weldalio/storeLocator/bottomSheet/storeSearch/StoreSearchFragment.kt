/*
 * A Fragment that serves as the view side of a store search contract. Text typed into the search
 * field goes into a subject that the presenter reads through subscribeForUserInput, and the
 * presenter drives the result list, progress bar, keyboard and focus back through the view
 * methods. Listeners are attached in onResume and removed in onPause, together with presenter
 * subscribe and unsubscribe, so input is only forwarded while the fragment is resumed. After each
 * list layout the fragment measures the header and result heights and reports them to the
 * presenter. The binding exists only between onCreateView and onDestroyView.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.databinding.FragmentStoreSearchBinding
import de.weldalio.apps.android.weldalio.hide
import de.weldalio.apps.android.weldalio.isPermissionGranted
import de.weldalio.apps.android.weldalio.requireResumedState
import de.weldalio.apps.android.weldalio.show
import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.min

class StoreSearchFragment : Fragment(), StoreSearchContract.View {

    /**
     * A PublishSubject delivers only values emitted after a subscriber attaches, so edits made
     * while the presenter is unsubscribed are not replayed to it later.
     */
    private val userInputSubject: PublishSubject<String> = PublishSubject.create()

    private var _binding: FragmentStoreSearchBinding? = null
    /**
     * Throws instead of returning null, so any view access outside the view lifecycle fails at
     * once rather than silently doing nothing.
     */
    private val binding: FragmentStoreSearchBinding
        get() {
            return _binding ?: throw IllegalStateException(
                "Cannot access view in after view destroyed and before view creation"
            )
        }

    private var presenter: StoreSearchContract.Presenter? = null

    /**
     * Gaining focus shows the cancel button and the keyboard and notifies the presenter. Losing
     * focus hides the cancel button and the keyboard, without telling the presenter.
     */
    private val searchFocusChangeListener = View.OnFocusChangeListener { view, focused ->
        changeCancelButtonVisibility(focused)
        if (focused) {
            showKeyboard(view)
            presenter?.onSearchFocus()
        } else {
            hideKeyboard()
        }
    }

    private val searchTextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(input: Editable?) {
            if (input == null) return
            // Every edit is emitted, including the empty string after a clear, so the presenter
            // sees clears as well as typed text.
            adjustSearchBoxDrawable(input.isEmpty())
            userInputSubject.onNext(input.toString())
        }
    }

    private val searchImageViewClickListener = View.OnClickListener {
        // Clearing the text fires the text watcher, which swaps the icon back to the search icon
        // and emits an empty string.
        binding.editTextStoreSearch.text?.clear()
    }

    private val cancelClickListener = View.OnClickListener {
        presenter?.onCancelClick()
    }

    private lateinit var searchResultAdapter: SearchResultAdapter

    companion object {
        private const val VISIBLE_ITEM_COUNT_MAX = 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoreSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val selectStoreCallback: SelectStoreCallback = {
            presenter?.onSelectStore(it)
        }
        searchResultAdapter = SearchResultAdapter(selectStoreCallback)
        binding.recyclerViewStoreSearch.apply {
            adapter = searchResultAdapter
            // Overriding onLayoutCompleted lets the height measurement run after each layout pass,
            // when the first row has a real height.
            layoutManager = object : LinearLayoutManager(this@StoreSearchFragment.context) {

                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // Runs before super, using the row heights from the layout that has just
                    // finished.
                    layoutCompleted()
                    super.onLayoutCompleted(state)
                }
            }
        }
    }

    private fun addListeners() {
        binding.editTextStoreSearch.onFocusChangeListener = searchFocusChangeListener
        binding.editTextStoreSearch.addTextChangedListener(searchTextWatcher)
        binding.imageViewStoreSearch.setOnClickListener(searchImageViewClickListener)
        binding.buttonSearchCancel.setOnClickListener(cancelClickListener)
    }

    private fun adjustSearchBoxDrawable(inputEmpty: Boolean) {
        val drawableRes =
            if (inputEmpty) R.drawable.ic_search_store else R.drawable.ic_times_circle_solid
        binding.imageViewStoreSearch.setImageResource(drawableRes)
    }

    private fun calculateItemHeight(recyclerView: RecyclerView): Int {
        // Measures the view holder at adapter position 0 and returns 0 when that row is not laid
        // out, for example when the list is empty, so the dynamic height falls back to the padding
        // alone.
        return recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.height ?: 0
    }

    private fun changeCancelButtonVisibility(visible: Boolean) {
        if (visible) {
            binding.buttonSearchCancel.show()
        } else {
            binding.buttonSearchCancel.hide()
        }
    }

    // Reports the header height and the share of the container taken by the header plus the visible results.
    private fun layoutCompleted() {
        val recyclerView = binding.recyclerViewStoreSearch
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        val padding = resources.getDimension(R.dimen.store_locator_search_half_expanded_padding)
        val containerHeight = binding.constraintLayoutStoreSearchContainer.height
        // Example: with 5 items, rows 100 px high and padding 16, min(5, 3) = 3 gives 3 * 100 + 16
        // = 316f. The result is a Float because the padding is one.
        val dynamicHeight =
            min(itemCount, VISIBLE_ITEM_COUNT_MAX) * calculateItemHeight(
                recyclerView
            ) + padding
        val headerHeight = resources.getDimension(R.dimen.store_locator_search_bottom_sheet_header_height).toInt()
        // A container height of 0, as before it is measured, would otherwise divide by zero.
        // Example: with a header of 56 and a container of 1000, (316 + 56) / 1000 = 0.372.
        val dynamicOffset = if (containerHeight == 0) {
            0f
        } else {
            (dynamicHeight + headerHeight) / containerHeight
        }
        presenter?.onLayoutCompleted(headerHeight, dynamicOffset)
    }

    private fun removeListeners() {
        binding.editTextStoreSearch.onFocusChangeListener = null
        binding.editTextStoreSearch.removeTextChangedListener(searchTextWatcher)
        binding.imageViewStoreSearch.setOnClickListener(null)
        binding.buttonSearchCancel.setOnClickListener(null)
    }

    override fun changeProgressBarVisibility(visible: Boolean) {
        if (visible) {
            binding.storeSearchProgressBar.show()
        } else {
            binding.storeSearchProgressBar.hide()
        }
    }

    override fun clearFocus() {
        binding.editTextStoreSearch.clearFocus()
    }

    override fun clearSearch() {
        // Clearing emits an empty string through the watcher. Dropping focus then hides the cancel
        // button and the keyboard through the focus listener.
        binding.editTextStoreSearch.text?.clear()
        clearFocus()
    }

    override fun favouriteStoreChanged(store: Store?) {
        searchResultAdapter.notifyFavouriteStoreChanged(store)
    }

    override fun hideKeyboard() {
        requireResumedState {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(binding.editTextStoreSearch.windowToken, 0)
        }
    }

    override fun isLocationPermissionGranted(): Boolean {
        // Without an attached context the answer is false. Either a fine or a coarse location
        // grant is enough.
        val context = context ?: return false
        return isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, context) ||
                isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION, context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is set to null here so that any later access through the binding getter
        // throws.
        _binding = null
    }

    override fun onPause() {
        // The presenter stops listening first, then the view listeners are removed, so no input
        // reaches a presenter that is winding down.
        presenter?.unsubscribe()
        removeListeners()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        addListeners()
        presenter?.subscribe()
    }

    override fun showInitialResults(storeDistanceWrappers: List<StoreDistanceWrapper>) {
        requireResumedState {
            searchResultAdapter.setItems(storeDistanceWrappers)
        }
    }

    override fun showKeyboard(view: View) {
        requireResumedState {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun showSearchResults(storeDistanceWrappers: List<StoreDistanceWrapper>) {
        requireResumedState {
            searchResultAdapter.setItems(storeDistanceWrappers)
        }
    }

    override fun subscribeForUserInput(): Observable<String> {
        return userInputSubject
    }

    override fun setPresenter(presenter: StoreSearchContract.Presenter?) {
        this.presenter = presenter
        // If the presenter arrives after onResume has already run, the subscribe call in onResume
        // found no presenter, so it is subscribed here instead. A presenter set earlier is
        // subscribed by onResume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }
}
