package de.weldalio.apps.android.weldalio

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A fragment that the navigation shows as a tab: it hears when its tab is selected again, and
 * takes new arguments while it is shown.
 */
abstract class BaseFragment : Fragment() {

    open fun onTab() {
    }

    open fun replaceArgs(args: Bundle) {
        arguments?.clear()
        arguments?.putAll(args)
    }
}
