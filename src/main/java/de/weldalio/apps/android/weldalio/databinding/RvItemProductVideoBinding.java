/*
 * Binds rv_item_product_video: a play button, a media3 PlayerView, a preview image and a video
 * progress bar under a ConstraintLayout root. Unlike the variant video binding, it exposes no
 * container and no second button. bind checks the four ids in field order before building the
 * binding.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemProductVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView previewView;

  @NonNull
  public final ProgressBar progressIndicatorVideo;

  /**
   * Invoked only from bind after every lookup has succeeded, so each final field stays non-null
   * for the binding's lifetime.
   */
  private RvItemProductVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton playButton, @NonNull PlayerView playerView,
      @NonNull ImageView previewView, @NonNull ProgressBar progressIndicatorVideo) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.playerView = playerView;
    this.previewView = previewView;
    this.progressIndicatorVideo = progressIndicatorVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; a caller placing it into a container must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false still lets the inflater build layout parameters for the root, which
    // an inflation without a parent skips.
    View root = inflater.inflate(R.layout.rv_item_product_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductVideoBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at any break id names exactly the child
      // that failed.
      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      ImageView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress_indicator_video;
      ProgressBar progressIndicatorVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorVideo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is of another type,
      // even after all four children were found.
      return new RvItemProductVideoBinding((ConstraintLayout) rootView, playButton, playerView,
          previewView, progressIndicatorVideo);
    }
    // For example, with the play button and player view present but no preview, this yields
    // package:id/preview_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
