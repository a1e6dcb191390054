/*
 * Wraps the exo_player_control_view layout in a binding that holds its FrameLayout root and its
 * pause and play ImageButtons. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up both buttons by ID and builds the object only when both exist; otherwise it
 * throws, naming the first missing ID.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExoPlayerControlViewBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ImageButton exoPause;

    public final ImageButton exoPlay;

    private ExoPlayerControlViewBinding(
            final FrameLayout rootView,
            final ImageButton exoPause,
            final ImageButton exoPlay
    ) {

        this.rootView = rootView;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
    }

    /**
     * id is reassigned just before each lookup, so when control falls through to the throw it
     * holds the ID that was not found. For example, with exo_pause present and exo_play absent,
     * the message names exo_play. The root must be a FrameLayout or the cast fails.
     */
    public static ExoPlayerControlViewBinding bind(final View rootView) {

        // ViewBindings.findChildViewById looks up a child view by ID and returns null when it is absent
        int id = R.id.exo_pause;
        final ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.exo_pause);
        if (exoPause != null) {

            id = R.id.exo_play;
            final ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.exo_play);

            if (exoPlay != null) {

                return new ExoPlayerControlViewBinding((FrameLayout) rootView, exoPause, exoPlay);
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id))
        );
    }

    public static ExoPlayerControlViewBinding inflate(final LayoutInflater layoutInflater) {

        return inflate(layoutInflater, null, false);
    }

    public static ExoPlayerControlViewBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean hasParent
    ) {

        // attachToRoot is false, so the parent only supplies layout parameters. Attaching happens
        // in the next step, which needs a non-null parent when hasParent is true.
        final View rootView =
                layoutInflater.inflate(R.layout.exo_player_control_view, parent, false);

        if (hasParent) {

            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @Override
    public FrameLayout getRoot() {

        return this.rootView;
    }
}
