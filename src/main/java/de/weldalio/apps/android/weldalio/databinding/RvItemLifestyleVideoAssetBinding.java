/*
 * Wraps the video row layout. inflate creates the view tree from its layout resource and passes
 * the root to bind, which finds the single PlayerView by id and stores it next to the
 * ConstraintLayout root. The player is exposed through a public final field and the root through
 * getRoot.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLifestyleVideoAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView lifestylePlayerView;

  private RvItemLifestyleVideoAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView lifestylePlayerView) {
    this.rootView = rootView;
    this.lifestylePlayerView = lifestylePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleVideoAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleVideoAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_lifestyle_video_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleVideoAssetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lifestyle_playerView;
      PlayerView lifestylePlayerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (lifestylePlayerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a root of another type makes this cast throw a
      // ClassCastException after the lookup has succeeded.
      return new RvItemLifestyleVideoAssetBinding((ConstraintLayout) rootView, lifestylePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
