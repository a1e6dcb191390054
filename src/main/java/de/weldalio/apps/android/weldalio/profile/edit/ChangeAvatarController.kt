/*
 * Activity that hosts the avatar-changing screen. On creation it inflates a layout with a fragment
 * container, places a ChangeAvatarView there and builds a ChangeAvatarPresenter around it using
 * the injected customer repository. The presenter is created right after the fragment transaction
 * is committed, so the view may receive it before or after it resumes.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentAppbarLayoutBinding
import javax.inject.Inject

@AndroidEntryPoint
class ChangeAvatarController : Hilt_ChangeAvatarController() {

    private lateinit var binding : FragmentAppbarLayoutBinding

    companion object {
        private const val CHANGE_PROFILE_FRAGMENT = "ChangeProfileFragment"
    }

    @Inject
    lateinit var customerRepository: CustomerRepository

    private fun showEditProfileView() {
        val view = ChangeAvatarView()
        supportFragmentManager
            .beginTransaction()
            .replace(binding.fragmentBaseController.baseFragmentContainer.id, view, CHANGE_PROFILE_FRAGMENT)
            .commit()

        // The presenter attaches itself to the view in its constructor
        ChangeAvatarPresenter(view, customerRepository)
    }

    override val contentViewId: Int
        get() = R.id.base_fragment_container

    override val tag: String
        get() = ChangeAvatarController::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentAppbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs on every creation, including re-creation, so a new fragment replaces any restored
        // one under the same tag.
        showEditProfileView()
    }
}
