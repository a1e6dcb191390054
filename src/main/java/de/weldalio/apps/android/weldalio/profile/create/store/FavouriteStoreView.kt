/*
 * Hosts a store locator in a child container above skip and next buttons, forwarding clicks to the
 * presenter and enabling exactly one of the two depending on whether a favourite store is set. The
 * presenter subscribes on resume and unsubscribes on pause, and setPresenter subscribes right away
 * when the fragment is already resumed. The button labels can be replaced through string resource
 * IDs passed in the arguments.
 */
package de.weldalio.apps.android.weldalio.profile.create.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.FragmentFavoriteStoreViewBinding
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorController

class FavouriteStoreView : Fragment(), FavouriteStoreContract.View {

    companion object {
        /**
         * Argument keys holding string resource IDs for the next and skip button labels.
         */
        const val POSITIVE_BUTTON_RESOURCE = "POSITIVE_BUTTON_RESOURCE"
        const val NEGATIVE_BUTTON_RESOURCE = "NEGATIVE_BUTTON_RESOURCE"
    }

    private var _binding: FragmentFavoriteStoreViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    private var presenter: FavouriteStoreContract.Presenter? = null

    override fun setPresenter(presenter: FavouriteStoreContract.Presenter?) {
        this.presenter = presenter

        // Covers a presenter that arrives after onResume has already run, which would otherwise
        // leave the customer unloaded until the next resume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    override fun changeButtonEnabledState(userHasSetFavoriteStore: Boolean) {
        // Skip is offered only while no store is set, and next only once one is.
        binding.postRegistrationInfoSkipButton.isEnabled = userHasSetFavoriteStore.not()
        binding.postRegistrationInfoNextButton.isEnabled = userHasSetFavoriteStore
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoriteStoreViewBinding.inflate(inflater, container, false)

        binding.postRegistrationInfoSkipButton.setOnClickListener { presenter?.onSkip() }
        binding.postRegistrationInfoNextButton.setOnClickListener { presenter?.onNext() }

        // On recreation the fragment manager has already restored the locator, so adding only when
        // the container is empty avoids stacking a duplicate.
        if (childFragmentManager.findFragmentById(R.id.favorite_store_container) == null) {
            childFragmentManager
                .beginTransaction()
                .add(R.id.favorite_store_container, StoreLocatorController())
                .commit()
        }

        arguments?.let {
            // A missing key defaults to 0, which fails the check below and keeps the label from
            // the layout.
            val positiveResourceId = it.getInt(POSITIVE_BUTTON_RESOURCE, 0)
            if (positiveResourceId > 0) {
                binding.postRegistrationInfoNextButton.setText(positiveResourceId)
            }
            val negativeResourceId = it.getInt(NEGATIVE_BUTTON_RESOURCE, 0)
            if (negativeResourceId > 0) {
                binding.postRegistrationInfoSkipButton.setText(negativeResourceId)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null
    }

    override fun onPause() {
        // Unsubscribes before the super call, so the customer load is disposed before the fragment
        // leaves the resumed state.
        presenter?.unsubscribe()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }
}
