/*
 * Binds the rv_item_radio_spotify layout, whose LinearLayout root contains an ImageView and header
 * and message TextViews. bind resolves the three children by ID in order and stops at the first
 * one that is absent, throwing with its resource name. The inflate overloads inflate the layout
 * and delegate to bind.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemRadioSpotifyBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView imageSpotify;

    public final TextView spotifyHeaderTextview;

    public final TextView spotifyMessageTextview;

    /**
     * Refers to the same LinearLayout as rootView, because bind passes the root for both, so
     * getRoot() and spotifyNews return one object.
     */
    public final LinearLayout spotifyNews;

    private RvItemRadioSpotifyBinding(
            final LinearLayout linearLayout,
            final ImageView imageSpotify,
            final TextView spotifyHeaderTextview,
            final TextView spotifyMessageTextview,
            final LinearLayout spotifyNews
    ) {

        this.rootView = linearLayout;
        this.imageSpotify = imageSpotify;
        this.spotifyHeaderTextview = spotifyHeaderTextview;
        this.spotifyMessageTextview = spotifyMessageTextview;
        this.spotifyNews = spotifyNews;
    }

    /**
     * If image_spotify and spotify_header_textview resolve but spotify_message_textview does not,
     * id was last set to spotify_message_textview and the exception names it. Only three lookups
     * are made because spotifyNews is the root itself, not a child.
     */
    public static RvItemRadioSpotifyBinding bind(final View rootView) {

        // ViewBindings.findChildViewById looks up a child view by ID and returns null when it is absent
        int id = R.id.image_spotify;
        final ImageView imageSpotify = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_spotify);
        if (imageSpotify != null) {

            id = R.id.spotify_header_textview;
            final TextView spotifyHeaderTextview = (TextView) ViewBindings.findChildViewById(rootView, R.id.spotify_header_textview);

            if (spotifyHeaderTextview != null) {

                id = R.id.spotify_message_textview;
                final TextView spotifyMessageTextview = (TextView) ViewBindings.findChildViewById(rootView, R.id.spotify_message_textview);

                if (spotifyMessageTextview != null) {

                    // The root is cast twice, for rootView and for spotifyNews, so a root of any
                    // type other than LinearLayout throws ClassCastException here.
                    return new RvItemRadioSpotifyBinding(
                            (LinearLayout) rootView,
                            imageSpotify,
                            spotifyHeaderTextview,
                            spotifyMessageTextview,
                            (LinearLayout) rootView
                    );
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id))
        );
    }

    public static RvItemRadioSpotifyBinding inflate(final LayoutInflater layoutInflater) {

        return inflate(layoutInflater, null, false);
    }

    public static RvItemRadioSpotifyBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean hasParent
    ) {

        // The parent only supplies layout parameters here. Attachment is left to the hasParent
        // step, which needs a non-null parent.
        final View rootView = layoutInflater
                .inflate(R.layout.rv_item_radio_spotify, parent, false);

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
