/*
 * Fragment for the avatar-changing screen: it shows cancel, confirm and delete buttons, launches
 * the image picker and closes its activity with a result chosen by the presenter. Picker results
 * come back through an activity-result launcher and go to the presenter, which decides between
 * finishing with data and cancelling. The presenter subscribes on resume and unsubscribes on
 * pause.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.databinding.FragmentChangeAvatarViewBinding
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarContract.Presenter

@AndroidEntryPoint
class ChangeAvatarView : Hilt_ChangeAvatarView(), ChangeAvatarContract.View {

    private var _binding: FragmentChangeAvatarViewBinding? = null
    private val binding: FragmentChangeAvatarViewBinding
        get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")
    private var presenter: Presenter? = null
    /**
     * Registered while the fragment is being constructed, because the activity-result API requires
     * registration before the fragment is created. Result codes other than OK and CANCELED are
     * ignored.
     */
    private val avatarResultListener = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent: Intent? = result.data
            presenter?.onResult(intent)
        }else if (result.resultCode == Activity.RESULT_CANCELED) {
            presenter?.onCancelPressed()
        }
    }

    /**
     * Both finish methods do nothing when the fragment is not attached to an activity.
     */
    override fun finishCanceled() {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    override fun finishWithResult(intent: Intent) {
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        _binding = FragmentChangeAvatarViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            changeAvatarCancel.setOnClickListener { presenter?.onCancelPressed() }
            changeAvatarConfirm.setOnClickListener { presenter?.onConfirmPressed() }
            changeAvatarDelete.setOnClickListener {presenter?.onDeletePressed() }
        }
    }

    override fun showConfirmationDialog() {
        binding.changeAvatarLayout.visibility = android.view.View.VISIBLE
    }

    override fun showImagePicker() {
        context?.let {
            // Skipped when the fragment has no context, so no picker is launched while it is
            // detached.
            avatarResultListener.launch(IntentFactory(it).getImagePickerIntent())
        }
    }

    override fun setPresenter(presenter: Presenter) {
        this.presenter = presenter
        // Covers a presenter that arrives after onResume has already run. Otherwise onResume
        // subscribes, and the presenter's own guard prevents a second load.
        if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
            presenter.subscribe()
        }
    }
}
