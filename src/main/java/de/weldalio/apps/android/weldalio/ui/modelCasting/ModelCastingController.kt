/*
 * Hosts the model casting flow as a fragment that swaps child fragments inside one container
 * layout. onCreate reads the event id from the arguments before onCreateView runs, so that id is
 * ready when the welcome presenter is built. onCreateView adds the welcome view only if no child
 * fragment with its tag exists. showRegistrationForm, from the navigation contract, replaces the
 * welcome view with the register stepper and pairs it with a presenter that gets the same event
 * id.
 */
package de.weldalio.apps.android.weldalio.ui.modelCasting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.ui.modelCasting.register.stepper.ModelCastingRegisterStepperPresenter
import de.weldalio.apps.android.weldalio.ui.modelCasting.register.stepper.ModelCastingRegisterStepperView
import de.weldalio.apps.android.weldalio.ui.modelCasting.welcome.ModeCastingWelcomeContract
import de.weldalio.apps.android.weldalio.ui.modelCasting.welcome.ModelCastingWelcomePresenter
import de.weldalio.apps.android.weldalio.ui.modelCasting.welcome.ModelCastingWelcomeView

/**
 * Controller for the model casting flow
 */
class ModelCastingController : Fragment(), ModelCastingNavigationContract {

    /**
     * Stays null when the arguments hold no String under EVENT_ID, and is passed to both
     * presenters as it is.
     */
    private var eventId: String? = null

    /**
     * The add call casts this to Fragment, so the implementation must extend Fragment or the cast
     * throws ClassCastException.
     */
    private val modelCastingWelcomeWelcomeView: ModeCastingWelcomeContract.View by lazy { ModelCastingWelcomeView() }

    private companion object {
        /**
         * The tags let the child fragment manager find fragments it restored itself, so they are
         * reused instead of added twice.
         */
        const val EVENT_ID = "eventId"
        const val MODEL_CASTING_WELCOME_FRAGMENT_TAG = "MODEL_CASTING_WELCOME_FRAGMENT_TAG"
        const val MODEL_CASTING_REGISTER_FRAGMENT_TAG = "MODEL_CASTING_REGISTER_FRAGMENT_TAG"
    }

    /**
     * The title is set only when the host activity implements the listener; with any other host
     * nothing happens.
     */
    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? MainContract.NavigationActionListener)?.showAppTitle(getString(R.string.model_casting_view_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.get(EVENT_ID) as? String)?.let {
            eventId = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val res = inflater.inflate(R.layout.fragment_base_controller, container, false)

        // Check if we already obtain a reference to a welcome fragment
        if (childFragmentManager.findFragmentByTag(MODEL_CASTING_WELCOME_FRAGMENT_TAG) == null) {
            // No presenter is built when the fragment manager already restored a welcome fragment,
            // and the constructed object is not kept here.
            ModelCastingWelcomePresenter(modelCastingWelcomeWelcomeView, eventId)

            // If we are here we have no reference to a model casting welcome fragment at all
            childFragmentManager.beginTransaction()
                    .add(R.id.base_fragment_container, modelCastingWelcomeWelcomeView as Fragment, MODEL_CASTING_WELCOME_FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commit()
        }

        return res
    }

    override fun showRegistrationForm() {
        // Reuses a restored stepper when one is tagged; a fragment of another type under that tag
        // makes this cast throw.
        val modelCastingRegisterView = (childFragmentManager.findFragmentByTag(MODEL_CASTING_REGISTER_FRAGMENT_TAG) as ModelCastingRegisterStepperView?
                ?: ModelCastingRegisterStepperView())
        ModelCastingRegisterStepperPresenter(modelCastingRegisterView, eventId)

        // Unlike the welcome step, this replace is not added to the back stack.
        childFragmentManager.beginTransaction()
                .replace(R.id.base_fragment_container, modelCastingRegisterView, MODEL_CASTING_REGISTER_FRAGMENT_TAG)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit()
    }
}
