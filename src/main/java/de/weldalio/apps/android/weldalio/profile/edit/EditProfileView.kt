/*
 * Shows an editable profile form in a RecyclerView and passes user actions to an injected
 * presenter. Item clicks, field edits and taps on the newsletter-unsubscribe overlay go to the
 * presenter. The presenter drives the screen back through the contract methods: showing data,
 * scrolling, toggling the overlay, hiding the keyboard and closing. The avatar and store screens
 * are started through result launchers, and their results are sent to the presenter. The presenter
 * is subscribed only while the fragment is resumed, and view access is valid only between
 * onCreateView and onDestroyView.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.databinding.FragmentEditProfileBinding
import de.weldalio.apps.android.weldalio.fillIntentArguments
import de.weldalio.apps.android.weldalio.profile.ProfileAdapter
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.util.CrashReporter

import jp.wasabeef.recyclerview.animators.FadeInAnimator

class EditProfileView : Fragment(), EditProfileContract.View {

    private var _binding: FragmentEditProfileBinding? = null
    private var presenter: EditProfileContract.Presenter? = null

    /**
     * Throws when _binding is null, so presenter calls that touch views before onCreateView or
     * after onDestroyView fail instead of silently doing nothing.
     */
    private val binding: FragmentEditProfileBinding
        get() = _binding
                ?: throw IllegalStateException(
                        "Cannot access view in after view destroyed and before view creation")

    override val loadIndicator: ContentLoadingProgressBar? = null;
    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null
    override val loadIndicatorContainer: View? = null

    override fun startAvatarSelector() {
        val params = emptyArray<Pair<String, Any?>>()
        val intent = Intent(requireActivity(), ChangeAvatarController::class.java)
        if (params.isNotEmpty()) {
            intent.fillIntentArguments(params)
        }
        // The outcome arrives in avatarResultListener.
        avatarResultListener.launch(intent)
    }

    override fun startFavoriteStorePicker() {
        val params = emptyArray<Pair<String, Any?>>()
        val intent = Intent(requireActivity(), FavouriteStoreController::class.java)
        if (params.isNotEmpty()) {
            intent.fillIntentArguments(params)
        }
        // This launcher is shared with showStore, so a RESULT_OK from either screen triggers
        // onFavoriteStoreReturned.
        mapResultListener.launch(intent)
    }

    override fun scrollToPosition(position: Int) {
        binding.editProfileRecyclerView.smoothScrollToPosition(position)
    }

    override fun showUnsubscribeNewsletterOverlay(show: Boolean) {
        // The action bar is hidden while the overlay shows and restored when it goes away. If the
        // host is not an AppCompatActivity, only the visibility changes.
        binding.overlayUnsubscribeNewsletter.visibility = if (show) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
            View.VISIBLE
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.show()
            View.GONE
        }
    }

    override fun showLoadIndicator(show: Boolean, horizontal: Boolean) {
        super<EditProfileContract.View>.showLoadIndicator(show, horizontal);
    }

    override fun close() {
        // Closing goes through the back dispatcher, so registered back callbacks and the normal
        // back behaviour apply. Nothing happens when the fragment is detached.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun hideKeyBoard() {
        // Only a focused view supplies a window token for dismissing the keyboard, so without
        // focus nothing happens.
        val view = activity?.currentFocus
        view?.let {
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
    }

    /**
     * Created as a property initializer so the launcher is registered during construction, before
     * the fragment is created, as the Activity Result API requires.
     */
    private val avatarResultListener = registerForActivityResult(StartActivityForResult()) { result ->

        if (result.resultCode == Activity.RESULT_OK) {

            result.data?.getStringExtra(ChangeAvatarContract.IMAGE_PATH)?.let {
                presenter?.saveAvatarPath(it)
            }

            // Checked independently of the path extra: a result carrying both saves the path first
            // and then deletes the avatar.
            if (result.data?.getBooleanExtra(ChangeAvatarContract.DELETE_IMAGE, false) == true) {
                presenter?.deleteAvatar()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this keeps the presenter subscribed only while the fragment is
        // in the foreground.
        presenter?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding.editProfileRecyclerView) {
            adapter = ProfileAdapter(
                onItemClick = { item -> presenter?.onItemClick(item) },
                onChange = { item -> presenter?.onChange(item as EditableFormItem<*>) }
            )
            layoutManager = object : LinearLayoutManager(this@EditProfileView.context) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                    try {
                        // An IndexOutOfBoundsException during layout is logged and that layout
                        // pass is dropped instead of crashing the app.
                        super.onLayoutChildren(recycler, state)
                    } catch (e: IndexOutOfBoundsException) {
                        CrashReporter.logException(e)
                    }
                }
            }
        }
        binding.editProfileRecyclerView.itemAnimator = FadeInAnimator()

        binding.overlayUnsubscribeConfirm.setOnClickListener {
            presenter?.onUnsubscribeConfirm()
        }

        binding.overlayUnsubscribeCancel.setOnClickListener {
            presenter?.onUnsubscribeCancel()
        }
    }

    private val mapResultListener = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter?.onFavoriteStoreReturned()
        }
    }

    /**
     * Relies on the ProfileAdapter installed in onViewCreated. Calling this before the view exists
     * throws via binding.
     */
    override fun showFormData(userData: List<FormItem>) {
        (binding.editProfileRecyclerView.adapter as ProfileAdapter).setItem(userData)
    }

    override fun showStore(storeId: String) {
        // Skipped when the fragment has no context.
        context?.let {
            val intent = IntentFactory(it).getShowMyStoreIntent(storeId, false, true)
            mapResultListener.launch(intent)
        }
    }

    override fun setPresenter(presenter: EditProfileContract.Presenter?) {
        this.presenter = presenter

        // If the presenter arrives after onResume has already run, that subscribe call was missed,
        // so it is made here. Otherwise onResume will do it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }
}
