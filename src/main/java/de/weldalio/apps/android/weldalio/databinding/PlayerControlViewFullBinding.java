/*
 * Binds the player_control_view_full layout: a LinearLayout root holding duration and position
 * TextViews, pause, play and rewind ImageButtons, and a media3 DefaultTimeBar. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the six children in a
 * fixed order and constructs the binding only after every one is found. A caller therefore gets
 * either a binding whose public fields are all non-null or a NullPointerException naming the
 * missing ID.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The fields are final and assigned once in the private constructor, so a binding's view
 * references cannot change after bind returns.
 */
public final class PlayerControlViewFullBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView exoDuration;

    public final ImageButton exoPause;

    public final ImageButton exoPlay;

    public final TextView exoPosition;

    public final DefaultTimeBar exoProgress;

    public final ImageButton exoRew;

    private PlayerControlViewFullBinding(
            final LinearLayout linearLayout,
            final TextView exoDuration,
            final ImageButton exoPause,
            final ImageButton exoPlay,
            final TextView exoPosition,
            final DefaultTimeBar exoProgress,
            final ImageButton exoRew
    ) {

        this.rootView = linearLayout;
        this.exoDuration = exoDuration;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoRew = exoRew;
    }

    /**
     * The lookups are nested: each runs only if the previous one succeeded, and id is set to the
     * next ID just before its lookup. On failure, id names the first absent view in the order
     * duration, pause, play, position, progress, rewind. For example, if exo_progress and exo_rew
     * are both absent and the rest are present, the message names exo_progress.
     */
    public static PlayerControlViewFullBinding bind(final View rootView) {

        // ViewBindings.findChildViewById looks up a child view by ID and returns null when it is absent
        int id = R.id.exo_duration;
        final TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.exo_duration);
        if (exoDuration != null) {

            id = R.id.exo_pause;
            final ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.exo_pause);

            if (exoPause != null) {

                id = R.id.exo_play;
                final ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.exo_play);

                if (exoPlay != null) {

                    id = R.id.exo_position;
                    final TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, R.id.exo_position);

                    if (exoPosition != null) {

                        id = R.id.exo_progress;
                        final DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, R.id.exo_progress);

                        if (exoProgress != null) {

                            id = R.id.exo_rew;
                            final ImageButton exoRew = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.exo_rew);

                            if (exoRew != null) {

                                // The root is cast to LinearLayout here, so binding a view of
                                // another type throws ClassCastException even when all six
                                // children exist.
                                return new PlayerControlViewFullBinding(
                                        (LinearLayout) rootView,
                                        exoDuration,
                                        exoPause,
                                        exoPlay,
                                        exoPosition,
                                        exoProgress,
                                        exoRew
                                );
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id))
        );
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached to one.
     */
    public static PlayerControlViewFullBinding inflate(final LayoutInflater layoutInflater) {

        return inflate(layoutInflater, null, false);
    }

    public static PlayerControlViewFullBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean hasParent
    ) {

        final View rootView = layoutInflater
                .inflate(R.layout.player_control_view_full, parent, false);

        // Adding the view here, instead of passing true to inflate, keeps the inflated layout's
        // own root as the view handed to bind. hasParent true with a null parent fails at this
        // call.
        if (hasParent) {

            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @Override
    public LinearLayout getRoot() {

        return this.rootView;
    }
}
