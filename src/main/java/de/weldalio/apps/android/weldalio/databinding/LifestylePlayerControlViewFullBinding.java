/*
 * Binds the full player control layout, a ConstraintLayout holding media3 player controls and two
 * extra views, to final typed fields so callers skip repeated lookups. inflate builds the view
 * tree and hands its root to bind; bind can also be called alone on a root inflated elsewhere.
 * Lookups run in a fixed order and stop at the first absent ID, so a layout missing several IDs
 * reports only the earliest. The instance keeps no state beyond the view references taken at
 * construction.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LifestylePlayerControlViewFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout nyExoControls;

  @NonNull
  public final ImageView nyExoPreview;

  private LifestylePlayerControlViewFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull LinearLayout nyExoControls, @NonNull ImageView nyExoPreview) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.nyExoControls = nyExoControls;
    this.nyExoPreview = nyExoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifestylePlayerControlViewFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout attributes against,
    // so the returned root has no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifestylePlayerControlViewFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the root itself, not parent, is what bind receives;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.lifestyle_player_control_view_full, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws a
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifestylePlayerControlViewFullBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    // The lookup order is duration, fast-forward, play-pause, position, progress, rewind, then the
    // two ny_ views. Example: if exo_ffwd exists but exo_play_pause does not, the block exits with
    // id still set to R.id.exo_play_pause. That name is reported even if exo_rew is also missing.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The generic findChildViewById returns whatever type is assigned. A view with this ID that
      // is not a DefaultTimeBar fails with ClassCastException here, not with the missing-ID error.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.ny_exo_controls;
      LinearLayout nyExoControls = ViewBindings.findChildViewById(rootView, id);
      if (nyExoControls == null) {
        break missingId;
      }

      id = R.id.ny_exo_preview;
      ImageView nyExoPreview = ViewBindings.findChildViewById(rootView, id);
      if (nyExoPreview == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new LifestylePlayerControlViewFullBinding((ConstraintLayout) rootView, exoDuration,
          exoFfwd, exoPlayPause, exoPosition, exoProgress, exoRew, nyExoControls, nyExoPreview);
    }
    // Runs only after a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
