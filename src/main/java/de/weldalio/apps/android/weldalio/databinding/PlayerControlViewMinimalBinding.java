/*
 * Binds the player_control_view_minimal layout, a ConstraintLayout holding one play/pause button.
 * It uses the detached inflate pattern: the root is inflated on its own, optionally added to a
 * parent, then bound.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class PlayerControlViewMinimalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton exoPlayPause;

  private PlayerControlViewMinimalBinding(ConstraintLayout rootView,
      ImageButton exoPlayPause) {
    this.rootView = rootView;
    this.exoPlayPause = exoPlayPause;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayerControlViewMinimalBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  public static PlayerControlViewMinimalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.player_control_view_minimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerControlViewMinimalBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Uses the same id constant, exo_play_pause, as NyExoPlayerControlViewBinding; each binding
      // searches only under its own root.
      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new PlayerControlViewMinimalBinding((ConstraintLayout) rootView, exoPlayPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
