/*
 * Hosts the social media screen as a child fragment inside the base container, under a fixed tag.
 * On recreation it reuses the child that the fragment manager restored instead of adding a second
 * one. Each time the view is created, it sets the app title and creates a presenter that registers
 * itself with the view.
 */
package de.weldalio.apps.android.weldalio.ui.socialMedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.navigation.MainContract

class SocialMediaController : Fragment() {
    companion object {
        private const val SOCIAL_MEDIA_FRAGMENT_TAG = "SOCIAL_MEDIA_FRAGMENT_TAG"
    }

    private var socialMediaView: SocialMediaContract.View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view instance is created here so that it exists before onCreateView decides whether
        // to add it.
        if (socialMediaView == null) {
            socialMediaView = SocialMediaView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_base_controller, container, false)

        // After recreation the child manager already holds the tagged fragment, so that instance
        // replaces the fresh one and no duplicate is added.
        childFragmentManager.findFragmentByTag(SOCIAL_MEDIA_FRAGMENT_TAG)?.let {
            socialMediaView = it as SocialMediaContract.View
        } ?: run {
            childFragmentManager.beginTransaction()
                    .add(R.id.base_fragment_container, socialMediaView as Fragment, SOCIAL_MEDIA_FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commit()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainContract.NavigationActionListener)?.showAppTitle(getString(R.string.social_media_view_title))
        // The presenter is not stored here; it stays referenced because its init passes it to the
        // view via setPresenter.
        socialMediaView?.let { SocialMediaPresenter(it) }
    }
}
