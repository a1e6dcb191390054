/*
 * Fragment for the favourite-store info step, with a next button and a skip button that each
 * forward their click to the presenter given through setPresenter. The skip button's label can be
 * replaced by a string resource id passed in the fragment arguments. The binding exists only
 * between onCreateView and onDestroyView.
 */
package de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.weldalio.apps.android.weldalio.databinding.FragmentFavoriteStoreInfoBinding
import de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo.FavouriteStoreInfoContract.Presenter

class FavouriteStoreInfoView : Fragment(), FavouriteStoreInfoContract.View {

    companion object {
        /**
         * Argument key for a string resource id that relabels the skip button.
         */
        const val NEGATIVE_BUTTON_TITLE_RES = "negative_button_title_resource"
    }


    private var _binding: FragmentFavoriteStoreInfoBinding? = null
    private var presenter: Presenter? = null

    /**
     * Throws outside the view's lifetime instead of returning null, so a late access fails at
     * once.
     */
    private val binding: FragmentFavoriteStoreInfoBinding
        get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        _binding = FragmentFavoriteStoreInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { args ->
            val stringResourceId = args.getInt(NEGATIVE_BUTTON_TITLE_RES)
            if (stringResourceId > 0) {
                binding.favoriteStoreInfoSkipButton.setText(stringResourceId)
            }
        }

        binding.favoriteStoreInfoNextButton.setOnClickListener {
            // Clicks that arrive before setPresenter is called are ignored, because presenter is
            // still null.
            presenter?.onStoreLocatorButtonPressed()
        }
        binding.favoriteStoreInfoSkipButton.setOnClickListener {
            presenter?.onSkipButtonPressed()
        }
    }

    override fun setPresenter(presenter: Presenter) {
        this.presenter = presenter
    }
}
