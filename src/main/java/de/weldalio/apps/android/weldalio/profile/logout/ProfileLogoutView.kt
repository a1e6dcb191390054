/*
 * Fragment that shows confirm and decline buttons and forwards taps to the presenter. Dismissing
 * finishes the hosting activity. The binding exists only between onCreateView and onDestroyView.
 * Taps that come before a presenter is set do nothing.
 */
package de.weldalio.apps.android.weldalio.profile.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import de.weldalio.apps.android.weldalio.databinding.FragmentLogoutProfileBinding

class ProfileLogoutView : Fragment(), ProfileLogoutContract.View {

    private var presenter: ProfileLogoutContract.Presenter? = null
    private var _binding: FragmentLogoutProfileBinding? = null

    /**
     * Throws when used outside the view's lifetime, while _binding is null.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLogoutProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.logoutConfirm.setOnClickListener {
            presenter?.onConfirm()
        }

        binding.logoutDecline.setOnClickListener {
            presenter?.onCancel()
        }
    }

    override fun dismiss() {
        activity?.finish()
    }

    override fun setPresenter(presenter: ProfileLogoutContract.Presenter) {
        this.presenter = presenter
        // The controller sets the presenter right after construction, before the fragment is
        // added, so this check is false on that path.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }
}
