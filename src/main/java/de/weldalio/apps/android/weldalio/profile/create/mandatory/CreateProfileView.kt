/*
 * Shows the mandatory profile-creation form as a list of form items in a RecyclerView and passes
 * item taps and edits to the presenter. The presenter sends back form data, scroll requests, load
 * state, errors and the password-reset route through the view contract. The presenter is
 * subscribed only while the fragment is resumed: setPresenter subscribes at once if the fragment
 * is already resumed, otherwise onResume does it, and onPause unsubscribes. All view access goes
 * through a binding that exists only between onCreateView and onDestroyView.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.FragmentCreateProfileViewBinding
import de.weldalio.apps.android.weldalio.hideKeyboard
import de.weldalio.apps.android.weldalio.profile.ProfileAdapter
import de.weldalio.apps.android.weldalio.profile.create.CreateProfileController
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginController
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.util.CrashReporter
import jp.wasabeef.recyclerview.animators.FadeInAnimator

class CreateProfileView : Fragment(), CreateProfileContract.View {

    private var _binding: FragmentCreateProfileViewBinding? = null
    /**
     * Throws IllegalStateException when used before onCreateView or after onDestroyView, so
     * callbacks that can run outside that window must check first.
     */
    private val binding
        get() = _binding ?: throw IllegalStateException(
            "Cannot access view in after view destroyed and before view creation"
        )

    /**
     * Injected after construction through setPresenter; every call on it is null-safe, so events
     * that arrive before injection are dropped.
     */
    private var presenter: CreateProfileContract.Presenter? = null

    override val loadIndicator get() = binding.loadProgressView.contentLoadIndicator
    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null
    override val loadIndicatorContainer get() = binding.loadProgressView.contentLoadIndicatorContainer

    override fun hideKeyboard() {
        (this as Fragment).hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateProfileViewBinding.inflate(inflater, container, false)
        binding.createProfileToolbar.menu.findItem(android.R.id.home)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.createProfileToolbar)
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first callback forwards taps. The second forwards value changes and casts each
        // changed item to EditableFormItem, so a change reported for any other item type would
        // throw here.
        binding.createProfileRecyclerView.adapter = ProfileAdapter(
            { item -> presenter?.onItemClick(item) },
            { presenter?.onChange(it as EditableFormItem<*>) }
        )
        // Catches IndexOutOfBoundsException during child layout and reports it to CrashReporter
        // instead of crashing, which leaves that layout pass unfinished.
        binding.createProfileRecyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    CrashReporter.logException(e)
                }
            }
        }
        binding.createProfileRecyclerView.itemAnimator = FadeInAnimator()
    }

    override fun scrollToPosition(position: Int) {
        // Runs the scroll 200 ms later on the view's queue. It is skipped if the fragment is no
        // longer resumed by then, and it is a no-op if there is no view.
        view?.postDelayed( {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.createProfileRecyclerView.smoothScrollToPosition(position)
            }
        }, 200)
    }

    override fun showErrorMessage(message: String, actionTitle: String, onClick: () -> Unit) {
        // With no attached context nothing is shown, because the action text color is resolved
        // from the context.
        val context = context ?: return
        Snackbar.make(binding.createProfileRecyclerView, message, Snackbar.LENGTH_LONG)
            .setAction(actionTitle) { onClick.invoke() }
            .setActionTextColor(ContextCompat.getColor(context, R.color.nyRed))
            .show()
    }

    override fun showFormData(userData: List<FormItem>) {
        (binding.createProfileRecyclerView.adapter as ProfileAdapter).setItem(userData)
    }

    override fun showLoadIndicator(show: Boolean, horizontal: Boolean) {
        super<CreateProfileContract.View>.showLoadIndicator(show, horizontal)
    }

    /**
     * Finishes the host only when it is a CreateProfileController. It then opens the login screen
     * with the forgot-password flag, but only if the fragment is still added.
     */
    override fun showPasswordReset() {
        (activity as? CreateProfileController)?.finish()
        if (!isAdded) return
        val intent = Intent(requireActivity(), ProfileLoginController::class.java)
        intent.putExtra(ProfileLoginController.LOGIN_SHOW_FORGOT_PASSWORD, true)
        startActivity(intent)
    }

    override fun setPresenter(presenter: CreateProfileContract.Presenter) {
        this.presenter = presenter
        // Handles a presenter that arrives after onResume has already run; otherwise onResume
        // subscribes it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }
}
