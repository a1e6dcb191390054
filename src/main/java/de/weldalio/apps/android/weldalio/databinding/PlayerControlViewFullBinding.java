package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import de.weldalio.apps.android.weldalio.R;

import w1.a_2;
import w1.b_2;

/**
 * Binds player_control_view_full. All six child views are required, so a constructed instance
 * never holds a null field.
 */
public final class PlayerControlViewFullBinding implements a_2 {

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

    public static PlayerControlViewFullBinding bind(final View rootView) {

        // b_2.a looks up a child view by ID and returns null when it is absent
        int id = R.id.exo_duration;
        final TextView exoDuration = (TextView) b_2.a(rootView, R.id.exo_duration);
        if (exoDuration != null) {

            // Each lookup stores its ID in id before running. If a view is absent, the exception
            // then names that view and not an earlier one. The check order is duration, pause,
            // play, position, progress, rew.
            id = R.id.exo_pause;
            final ImageButton exoPause = (ImageButton) b_2.a(rootView, R.id.exo_pause);

            if (exoPause != null) {

                id = R.id.exo_play;
                final ImageButton exoPlay = (ImageButton) b_2.a(rootView, R.id.exo_play);

                if (exoPlay != null) {

                    id = R.id.exo_position;
                    final TextView exoPosition = (TextView) b_2.a(rootView, R.id.exo_position);

                    if (exoPosition != null) {

                        id = R.id.exo_progress;
                        // A view of another type under exo_progress throws ClassCastException
                        // here, not the missing-view error.
                        final DefaultTimeBar exoProgress = (DefaultTimeBar) b_2.a(rootView, R.id.exo_progress);

                        if (exoProgress != null) {

                            id = R.id.exo_rew;
                            final ImageButton exoRew = (ImageButton) b_2.a(rootView, R.id.exo_rew);

                            if (exoRew != null) {

                                // The layout's root must be a LinearLayout, or this cast throws.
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

        // Reached only after a lookup returned null, so id is the ID of the view that was not
        // found.
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id))
        );
    }

    public static PlayerControlViewFullBinding inflate(final LayoutInflater layoutInflater) {

        // With no parent, the view gets no layout params from a container and is not added to one.
        return inflate(layoutInflater, null, false);
    }

    public static PlayerControlViewFullBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean hasParent
    ) {

        // attachToRoot is false, so parent only supplies layout params. Adding happens below and
        // only when hasParent is true, which then needs a non-null parent.
        final View rootView = layoutInflater
                .inflate(R.layout.player_control_view_full, parent, false);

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
