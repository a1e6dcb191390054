/*
 * Inflates the fragment_radio_player layout, finds fifteen named views under its ScrollView root
 * and holds them in final fields, so callers reach them without doing their own lookups. Both
 * inflate overloads build the view tree and pass it to bind. Code that already has an inflated
 * view can call bind directly. bind checks each view in a fixed order and calls the private
 * constructor only when all of them are present. A missing view ends bind with a
 * NullPointerException that names that view's resource, and a view of the wrong type fails its
 * cast instead.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentRadioPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out through getRoot; bind casts it to
   * ScrollView, so a layout whose root is another type fails there.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below holds the view found under one id during bind and is never reassigned,
   * so it stays tied to that one inflated tree; inflating again yields new views in a new binding.
   */
  @NonNull
  public final AppCompatImageButton buttonShare;

  @NonNull
  public final RecyclerView lifestyleNewsRecyclerView;

  @NonNull
  public final ConstraintLayout radioMetadata;

  @NonNull
  public final ImageView radioPlayerCoverImage;

  @NonNull
  public final View radioPlayerCoverImageModalOverlay;

  @NonNull
  public final ImageButton radioPlayerItunesButton;

  @NonNull
  public final ImageView radioPlayerPlayPauseButton;

  @NonNull
  public final ContentLoadingProgressBar radioPlayerProgressBar;

  @NonNull
  public final TextView radioPlayerSongInterpretTextView;

  @NonNull
  public final TextView radioPlayerSongTitleTextView;

  @NonNull
  public final TextView radioSplashCaption;

  @NonNull
  public final ImageView radioSplashImage;

  @NonNull
  public final ImageButton radioSplashPlayButton;

  @NonNull
  public final TextView radioSplashText;

  @NonNull
  public final ConstraintLayout radioSplashView;

  /**
   * Private, so an instance exists only after bind has found every view; it just stores the
   * arguments.
   */
  private FragmentRadioPlayerBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton buttonShare, @NonNull RecyclerView lifestyleNewsRecyclerView,
      @NonNull ConstraintLayout radioMetadata, @NonNull ImageView radioPlayerCoverImage,
      @NonNull View radioPlayerCoverImageModalOverlay, @NonNull ImageButton radioPlayerItunesButton,
      @NonNull ImageView radioPlayerPlayPauseButton,
      @NonNull ContentLoadingProgressBar radioPlayerProgressBar,
      @NonNull TextView radioPlayerSongInterpretTextView,
      @NonNull TextView radioPlayerSongTitleTextView, @NonNull TextView radioSplashCaption,
      @NonNull ImageView radioSplashImage, @NonNull ImageButton radioSplashPlayButton,
      @NonNull TextView radioSplashText, @NonNull ConstraintLayout radioSplashView) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.lifestyleNewsRecyclerView = lifestyleNewsRecyclerView;
    this.radioMetadata = radioMetadata;
    this.radioPlayerCoverImage = radioPlayerCoverImage;
    this.radioPlayerCoverImageModalOverlay = radioPlayerCoverImageModalOverlay;
    this.radioPlayerItunesButton = radioPlayerItunesButton;
    this.radioPlayerPlayPauseButton = radioPlayerPlayPauseButton;
    this.radioPlayerProgressBar = radioPlayerProgressBar;
    this.radioPlayerSongInterpretTextView = radioPlayerSongInterpretTextView;
    this.radioPlayerSongTitleTextView = radioPlayerSongTitleTextView;
    this.radioSplashCaption = radioSplashCaption;
    this.radioSplashImage = radioSplashImage;
    this.radioSplashPlayButton = radioSplashPlayButton;
    this.radioSplashText = radioSplashText;
    this.radioSplashView = radioSplashView;
  }

  /**
   * Returns the root passed to bind, the same object on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes are resolved against it, but always false for
    // attaching, so the inflater returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_radio_player, parent, false);
    // Attaching is done here by addView instead, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup, so inflate and bind fail the same way on a missing view.
    return bind(root);
  }

  /**
   * Looks up each view with ViewBindings.findChildViewById under rootView; every null check breaks
   * out of the labeled block, skipping the constructor and landing at the error code, so the first
   * missing view in this order is the one reported.
   */
  @NonNull
  public static FragmentRadioPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_share;
      AppCompatImageButton buttonShare = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.button_share);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.lifestyle_news_recyclerView;
      RecyclerView lifestyleNewsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.lifestyle_news_recyclerView);
      if (lifestyleNewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.radio_metadata;
      ConstraintLayout radioMetadata = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.radio_metadata);
      if (radioMetadata == null) {
        break missingId;
      }

      id = R.id.radio_player_cover_image;
      ImageView radioPlayerCoverImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.radio_player_cover_image);
      if (radioPlayerCoverImage == null) {
        break missingId;
      }

      id = R.id.radio_player_cover_image_modal_overlay;
      // The overlay is kept as a plain View with no cast, so any view type carrying this id is
      // accepted.
      View radioPlayerCoverImageModalOverlay = ViewBindings.findChildViewById(rootView, R.id.radio_player_cover_image_modal_overlay);
      if (radioPlayerCoverImageModalOverlay == null) {
        break missingId;
      }

      id = R.id.radio_player_itunes_button;
      ImageButton radioPlayerItunesButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.radio_player_itunes_button);
      if (radioPlayerItunesButton == null) {
        break missingId;
      }

      id = R.id.radio_player_play_pause_button;
      ImageView radioPlayerPlayPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.radio_player_play_pause_button);
      if (radioPlayerPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.radio_player_progress_bar;
      ContentLoadingProgressBar radioPlayerProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.radio_player_progress_bar);
      if (radioPlayerProgressBar == null) {
        break missingId;
      }

      id = R.id.radio_player_song_interpret_text_view;
      TextView radioPlayerSongInterpretTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.radio_player_song_interpret_text_view);
      if (radioPlayerSongInterpretTextView == null) {
        break missingId;
      }

      id = R.id.radio_player_song_title_text_view;
      TextView radioPlayerSongTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.radio_player_song_title_text_view);
      if (radioPlayerSongTitleTextView == null) {
        break missingId;
      }

      id = R.id.radio_splash_caption;
      TextView radioSplashCaption = (TextView) ViewBindings.findChildViewById(rootView, R.id.radio_splash_caption);
      if (radioSplashCaption == null) {
        break missingId;
      }

      id = R.id.radio_splash_image;
      ImageView radioSplashImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.radio_splash_image);
      if (radioSplashImage == null) {
        break missingId;
      }

      id = R.id.radio_splash_play_button;
      ImageButton radioSplashPlayButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.radio_splash_play_button);
      if (radioSplashPlayButton == null) {
        break missingId;
      }

      id = R.id.radio_splash_text;
      TextView radioSplashText = (TextView) ViewBindings.findChildViewById(rootView, R.id.radio_splash_text);
      if (radioSplashText == null) {
        break missingId;
      }

      id = R.id.radio_splash_view;
      ConstraintLayout radioSplashView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.radio_splash_view);
      if (radioSplashView == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup succeeded; a root that is not a ScrollView
      // then throws ClassCastException rather than the missing-view error.
      return new FragmentRadioPlayerBinding((ScrollView) rootView, buttonShare,
          lifestyleNewsRecyclerView, radioMetadata, radioPlayerCoverImage,
          radioPlayerCoverImageModalOverlay, radioPlayerItunesButton, radioPlayerPlayPauseButton,
          radioPlayerProgressBar, radioPlayerSongInterpretTextView, radioPlayerSongTitleTextView,
          radioSplashCaption, radioSplashImage, radioSplashPlayButton, radioSplashText,
          radioSplashView);
    }
    // Reached only by a break; id still holds the value set just before the failed lookup. For
    // example, if radio_splash_caption is absent, id is R.id.radio_splash_caption, and
    // getResourceName gives its full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
