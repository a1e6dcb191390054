/*
 * Fragment that shows the product filter list and an apply button, passes user actions to the
 * presenter and renders what the presenter sends back. The binding exists only from onCreateView
 * to onDestroyView, so every view update goes through binding?.let and is skipped outside that
 * window. The presenter is subscribed in onResume and unsubscribed in onPause; setPresenter also
 * subscribes at once if the fragment is already resumed. The apply-button listener exists only
 * between onResume and onPause, and the reset menu item is tied to the view's resumed state.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.FragmentProductFilterViewBinding

class ProductFilterView : Fragment(),
    ProductFilterContract.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is destroyed.
     */
    private var binding: FragmentProductFilterViewBinding? = null
    /**
     * Supplied through setPresenter and possibly still null when lifecycle callbacks run, hence
     * the safe calls throughout.
     */
    private var presenter: ProductFilterContract.Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentProductFilterViewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Teardown runs before super.onPause, the reverse of onResume's order, so no tap reaches
        // an unsubscribed presenter.
        unregisterListeners()
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
        // Makes the activity rebuild its options menu on each resume.
        activity?.invalidateOptionsMenu()
        registerListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        setupMenu()
    }

    private fun setupMenu() {
        // Registered with viewLifecycleOwner and RESUMED, the menu provider shows its items only
        // while the view is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.product_filter_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Only the reset item is handled here; returning false leaves other items to
                    // other handlers.
                    return if (menuItem.itemId == R.id.products_filter_menu_action_reset) {
                        presenter?.onFilterReset()
                        true
                    } else {
                        false
                    }
                }

    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupRecyclerViews() {
        // The click lambda dispatches on the item's type. A favorites row both sets the flag and
        // applies the filters in one tap, and each other known kind makes one presenter call.
        // Unknown items are ignored.
        binding?.let { binding ->
            val clickListener = { filter: Any ->
                    when (filter) {
                        is SelectableFilterItem -> presenter?.toggleActive(filter)
                        is FilterCategoryItem -> presenter?.toggleActive(filter)
                        is GenderItem -> presenter?.setGender(filter.gender)
                        is FavoriteProductsItem -> {
                            presenter?.setFavorite()
                            presenter?.applyFilters()
                        }
                        else -> Unit
                    }
                    Unit
                }

            binding.productFilterCustomFilters.let {
                it.adapter =
                    ProductFilterAdapter(clickListener)
                it.layoutManager = LinearLayoutManager(context)
                // The decoration gets the binding to read the action container's height, and the
                // fragment to get a context for the dp conversion.
                it.addItemDecoration(
                    ProductFilterItemDecoration(
                        binding,
                        this
                    )
                )
            }
        }
    }

    override fun enableFilterButton(enabled: Boolean) {
        binding?.let { it.productFilterFinishButton.isEnabled = enabled }
    }

    override fun setPresenter(presenter: ProductFilterContract.Presenter) {
        this.presenter = presenter
        // If the presenter arrives after onResume, the subscribe there saw null, so it subscribes
        // here; otherwise onResume does it later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            this.presenter?.subscribe()
    }

    override fun showFilters(filters: List<ProductFilterListItem>) {
        // setFilters is called only when the list's adapter is a ProductFilterAdapter; otherwise
        // the filters are dropped.
        binding?.let { binding ->
            (binding.productFilterCustomFilters.adapter as? ProductFilterAdapter)?.setFilters(filters)
        }
    }

    override fun showProductCount(count: Int) {
        // The count fills the placeholder in the apply-with-count string, for example count 12
        // puts 12 into the button text.
        binding?.let { it.productFilterFinishButton.text = getString(R.string.product_filter_apply_with_count, count)}

    }

    override fun setNoProductsFilterButtonText() {
        binding?.let { it.productFilterFinishButton.text = getString(R.string.product_filter_apply_empty) }
    }

    /**
     * Navigation goes through the parent fragment; if the parent does not implement
     * ProductFilterControllerNavigationListener, nothing happens.
     */
    override fun closeDialog() {
        (parentFragment as? ProductFilterControllerNavigationListener)?.navigateBack()
    }

    override fun showSelectGenderLabel(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden label takes no layout space.
        binding?.let { it.productFilterSelectGenderLabel.visibility = if (show) View.VISIBLE else View.GONE }
    }

    private fun registerListeners() {
        // Set on every resume and cleared in onPause, so taps while paused never call
        // applyFilters.
        binding?.let { it.productFilterFinishButton.setOnClickListener {
            presenter?.applyFilters() }
        }
    }

    private fun unregisterListeners() {
        binding?.let { it.productFilterFinishButton?.setOnClickListener(null) }
    }
}
