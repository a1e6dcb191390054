/*
 * Binds the app_bar_main layout, whose root is a CoordinatorLayout, and exposes eight required
 * descendants, among them the toolbar, a fragment container and the views with radio in their ids.
 * inflate loads the layout and forwards the root to bind. bind finds each child by id in field
 * order and casts it, then either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.offlineMarker.OfflineMarkerView;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as RelativeLayout; if the container's type changes in the layout, the cast in bind must
   * change with it.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  /**
   * Typed as the app's own OfflineMarkerView, so the view at this id must be that class, or the
   * cast in bind fails.
   */
  @NonNull
  public final OfflineMarkerView nyConnectionMarker;

  @NonNull
  public final ImageButton radioPlayPauseButton;

  @NonNull
  public final LinearLayout radioPlayer;

  @NonNull
  public final TextView radioSongInfoText;

  /**
   * ActivityTosBinding binds a toolbar and toolbar_logo from the same ids. Each lookup searches
   * only below its own binding's root, so the shared ids do not clash.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarCustomContainer;

  @NonNull
  public final ImageView toolbarLogo;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull OfflineMarkerView nyConnectionMarker,
      @NonNull ImageButton radioPlayPauseButton, @NonNull LinearLayout radioPlayer,
      @NonNull TextView radioSongInfoText, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarCustomContainer, @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nyConnectionMarker = nyConnectionMarker;
    this.radioPlayPauseButton = radioPlayPauseButton;
    this.radioPlayer = radioPlayer;
    this.radioSongInfoText = radioSongInfoText;
    this.toolbar = toolbar;
    this.toolbarCustomContainer = toolbarCustomContainer;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation. Attaching happens through addView and
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout dropped radio_player, the first three lookups succeed, radio_player
   * returns null, id still holds R.id.radio_player, and the message names it; the later ids are
   * never checked.
   */
  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ny_connection_marker;
      OfflineMarkerView nyConnectionMarker = (OfflineMarkerView) ViewBindings.findChildViewById(rootView, id);
      if (nyConnectionMarker == null) {
        break missingId;
      }

      id = R.id.radio_play_pause_button;
      ImageButton radioPlayPauseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (radioPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.radio_player;
      LinearLayout radioPlayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioPlayer == null) {
        break missingId;
      }

      id = R.id.radio_song_info_text;
      TextView radioSongInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioSongInfoText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_custom_container;
      LinearLayout toolbarCustomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarCustomContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child was found, so a different
      // root type fails with a ClassCastException, not the missing-view message.
      return new AppBarMainBinding((CoordinatorLayout) rootView, fragmentContainer,
          nyConnectionMarker, radioPlayPauseButton, radioPlayer, radioSongInfoText, toolbar,
          toolbarCustomContainer, toolbarLogo);
    }
    // Resolves the id kept from the failed step to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
