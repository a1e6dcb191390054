/*
 * Binds rv_item_product_variant_video: a preview image, a video progress bar, two ImageButtons and
 * a media3 PlayerView, all beneath a ConstraintLayout root that also serves as the video
 * container. inflate builds the tree and delegates to bind. bind resolves the five children in
 * field order and throws for the first one absent. The container needs no lookup.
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

public final class RvItemProductVariantVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProgressBar progressIndicatorVideo;

  /**
   * Same object as rootView, assigned from a cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final ImageButton videoFullButton;

  @NonNull
  public final ImageButton videoPlayButton;

  /**
   * A media3 PlayerView; this binding only holds the reference and does not attach any player to
   * it.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Receives all six views already checked by bind; videoContainer and rootView arrive as the same
   * reference.
   */
  private RvItemProductVariantVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewImage, @NonNull ProgressBar progressIndicatorVideo,
      @NonNull ConstraintLayout videoContainer, @NonNull ImageButton videoFullButton,
      @NonNull ImageButton videoPlayButton, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.progressIndicatorVideo = progressIndicatorVideo;
    this.videoContainer = videoContainer;
    this.videoFullButton = videoFullButton;
    this.videoPlayButton = videoPlayButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductVariantVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductVariantVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment forced off, so attaching, when requested, goes through
    // parent.addView below; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.rv_item_product_variant_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductVariantVideoBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.progress_indicator_video;
      ProgressBar progressIndicatorVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorVideo == null) {
        break missingId;
      }

      // Taken between two lookups but involves no search, so it is never the reported missing id;
      // id still holds progress_indicator_video at this point.
      ConstraintLayout videoContainer = (ConstraintLayout) rootView;

      id = R.id.video_full_button;
      ImageButton videoFullButton = ViewBindings.findChildViewById(rootView, id);
      if (videoFullButton == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      ImageButton videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // Checked last, so a layout missing only video_view passes four lookups before the block is
      // left and video_view is named.
      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new RvItemProductVariantVideoBinding((ConstraintLayout) rootView, previewImage,
          progressIndicatorVideo, videoContainer, videoFullButton, videoPlayButton, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
