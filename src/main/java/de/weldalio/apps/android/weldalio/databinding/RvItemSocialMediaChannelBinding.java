/*
 * Wraps the inflated rv_item_social_media_channel layout, keeping its ConstraintLayout root and
 * two child views, an image and a text, as final fields. Both inflate overloads end in bind, which
 * looks up each child by ID and either builds the holder through the private constructor or throws
 * naming the ID that was not found. Because of that check, a returned instance never carries a
 * null view field.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class RvItemSocialMediaChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSocialMedia;

  @NonNull
  public final TextView textViewSocialMedia;

  private RvItemSocialMediaChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSocialMedia, @NonNull TextView textViewSocialMedia) {
    this.rootView = rootView;
    this.imageViewSocialMedia = imageViewSocialMedia;
    this.textViewSocialMedia = textViewSocialMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSocialMediaChannelBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int viewId;
    missingId:
    {
      viewId = R.id.image_view_social_media;
      ImageView imageViewSocialMedia = ViewBindings.findChildViewById(rootView, viewId);
      if (imageViewSocialMedia == null) {
        break missingId;
      }

      viewId = R.id.text_view_social_media;
      TextView textViewSocialMedia = ViewBindings.findChildViewById(rootView, viewId);
      if (textViewSocialMedia == null) {
        break missingId;
      }

      // The root is cast without any check of its own ID, so a root that is not a ConstraintLayout
      // fails here with ClassCastException even when both children were found.
      return new RvItemSocialMediaChannelBinding((ConstraintLayout) rootView, imageViewSocialMedia, textViewSocialMedia);
    }
    // The message carries the full resource name, e.g.
    // "de.weldalio.apps.android.weldalio:id/text_view_social_media".
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemSocialMediaChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSocialMediaChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is the view bind must receive; the parent is still passed so the root gets layout params
    // that suit it.
    View root = inflater.inflate(R.layout.rv_item_social_media_channel, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
