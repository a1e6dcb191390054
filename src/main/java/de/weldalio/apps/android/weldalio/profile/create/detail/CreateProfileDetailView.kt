/*
 * Fragment that shows the profile detail form as a RecyclerView of form items, sending item clicks
 * and edits back to the presenter. The presenter is subscribed from onResume or from setPresenter
 * and unsubscribed in onPause; it pushes data in through showFormData and scrollToPosition. Avatar
 * editing opens ChangeAvatarController, and its result returns to the presenter as a new image
 * path, a delete request, or both.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.databinding.FragmentCreateProfileDetailViewBinding
import de.weldalio.apps.android.weldalio.hideKeyboard
import de.weldalio.apps.android.weldalio.profile.ProfileAdapter
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarContract
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarController
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.util.CrashReporter
import jp.wasabeef.recyclerview.animators.FadeInAnimator

open class CreateProfileDetailView : Fragment(), CreateProfileDetailContract.View {
    private var _binding: FragmentCreateProfileDetailViewBinding? = null

    private var presenter: CreateProfileDetailContract.Presenter? = null

    private val binding get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created. Results other than RESULT_OK are ignored.
     */
    private val avatarResultListener =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    intent.getStringExtra(ChangeAvatarContract.IMAGE_PATH)?.let { presenter?.saveAvatarPath(it) }
                    // An intent carrying both extras triggers a save and then a delete, in that
                    // order; if the path extra is missing, no save happens.
                    if (intent.getBooleanExtra(ChangeAvatarContract.DELETE_IMAGE, false)) presenter?.deleteAvatar()
                }
            }
        }

    override fun hideKeyBoard() {
        hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateProfileDetailViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the subscribe in onResume, so the presenter only works while the form is on
        // screen.
        presenter?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The change callback casts each item to EditableFormItem<*>, so the adapter must report
        // changes only for editable items; any other item type throws ClassCastException.
        binding.createProfileDetailRecyclerView.adapter = ProfileAdapter(
            { item -> presenter?.onItemClick(item) },
            { item -> presenter?.onChange(item as EditableFormItem<*>) }
        )
        binding.createProfileDetailRecyclerView.layoutManager = object : LinearLayoutManager(context) {
            // An IndexOutOfBoundsException during layout is logged to CrashReporter and swallowed,
            // which ends that layout pass early instead of crashing the app.
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    CrashReporter.logException(e)
                }
            }
        }
        // FadeInAnimator fades items in and out as the list changes.
        binding.createProfileDetailRecyclerView.itemAnimator =
            FadeInAnimator()
    }

    override fun scrollToPosition(position: Int) {
        // Scrolls with animation rather than jumping straight to the position.
        binding.createProfileDetailRecyclerView.smoothScrollToPosition(position)
    }

    /**
     * Relies on the ProfileAdapter installed in onViewCreated, so this may only be called while
     * the view exists.
     */
    override fun showFormData(userData: List<FormItem>) {
        (binding.createProfileDetailRecyclerView.adapter as ProfileAdapter).setItem(userData)
    }

    override fun startAvatarSelector() {
        avatarResultListener.launch(Intent(requireActivity(), ChangeAvatarController::class.java))
    }

    /**
     * Subscribes immediately only if the fragment is already resumed; otherwise onResume does it
     * later.
     */
    override fun setPresenter(presenter: CreateProfileDetailContract.Presenter) {
        this.presenter = presenter
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        this.presenter?.subscribe()
    }
}
