/*
 * Binds the ny_exo_player_control_view layout of player controls: center and minimal control rows,
 * a background view, previous, play/pause, next and fullscreen buttons, and a placeholder view for
 * progress. The layout is inflated into a required parent, and that parent is bound, so it is the
 * root. bind checks eight ids in a fixed order and throws on the first one absent.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class NyExoPlayerControlViewBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout exoCenterControls;

  /**
   * Held as a plain View, as is exoProgressPlaceholder; only their presence is checked.
   */
  public final View exoControlsBackground;

  public final LinearLayout exoMinimalControls;

  public final ImageButton exoMinimalFullscreen;

  public final ImageButton exoNext;

  public final ImageButton exoPlayPause;

  public final ImageButton exoPrev;

  public final View exoProgressPlaceholder;

  private NyExoPlayerControlViewBinding(View rootView,
      LinearLayout exoCenterControls, View exoControlsBackground,
      LinearLayout exoMinimalControls, ImageButton exoMinimalFullscreen,
      ImageButton exoNext, ImageButton exoPlayPause,
      ImageButton exoPrev, View exoProgressPlaceholder) {
    this.rootView = rootView;
    this.exoCenterControls = exoCenterControls;
    this.exoControlsBackground = exoControlsBackground;
    this.exoMinimalControls = exoMinimalControls;
    this.exoMinimalFullscreen = exoMinimalFullscreen;
    this.exoNext = exoNext;
    this.exoPlayPause = exoPlayPause;
    this.exoPrev = exoPrev;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NyExoPlayerControlViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Null is rejected before inflating, since the views must be attached to a parent for bind to
    // find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ny_exo_player_control_view, parent);
    // bind runs on the parent, not on the return value of inflate, so every id is searched beneath
    // the parent.
    return bind(parent);
  }

  /**
   * Checks run in the order center controls, background, minimal controls, fullscreen, next,
   * play/pause, previous, progress placeholder; e.g. a layout lacking both exo_next and exo_prev
   * reports exo_next.
   */
  public static NyExoPlayerControlViewBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = R.id.exo_controls_background;
      View exoControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (exoControlsBackground == null) {
        break missingId;
      }

      id = R.id.exo_minimal_controls;
      LinearLayout exoMinimalControls = ViewBindings.findChildViewById(rootView, id);
      if (exoMinimalControls == null) {
        break missingId;
      }

      id = R.id.exo_minimal_fullscreen;
      ImageButton exoMinimalFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoMinimalFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      return new NyExoPlayerControlViewBinding(rootView, exoCenterControls, exoControlsBackground,
          exoMinimalControls, exoMinimalFullscreen, exoNext, exoPlayPause, exoPrev,
          exoProgressPlaceholder);
    }
    // Resolves the first missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
