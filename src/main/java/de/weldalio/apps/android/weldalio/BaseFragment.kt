package de.weldalio.apps.android.weldalio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that the navigation shows as a tab: it hears when its tab is selected again, and
 * takes new arguments while it is shown. Unless a subclass makes its own view, it shows
 * R.layout.fragment_base_controller, into whose base_fragment_container the subclass adds its child.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_base_controller, container, false)

    open fun onTab() {
    }

    open fun replaceArgs(args: Bundle) {
        // the same bundle (a fragment handing on its own arguments) is kept as it is
        if (args === arguments) return
        arguments?.clear()
        arguments?.putAll(args)
    }
}
