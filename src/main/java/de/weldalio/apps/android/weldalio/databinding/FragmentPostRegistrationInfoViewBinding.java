/*
 * Binds the post-registration info layout to typed fields. inflate builds the tree from
 * fragment_post_registration_info_view, and bind walks the required children in a fixed order,
 * stopping at the first id it cannot find. The container field is the root itself, taken by cast
 * rather than by lookup, so it and getRoot return the same object. The scroll view is the single
 * optional member: bind tolerates its absence and leaves that field null, while any other missing
 * child makes bind throw a NullPointerException naming its id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentPostRegistrationInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView postRegistrationInfoBackground;

  /**
   * A ConstraintLayout Barrier found under its own id like any other child, so its absence also
   * makes bind fail.
   */
  @NonNull
  public final Barrier postRegistrationInfoBarrier;

  @NonNull
  public final ConstraintLayout postRegistrationInfoContainer;

  @NonNull
  public final ImageView postRegistrationInfoLogo;

  @NonNull
  public final MaterialButton postRegistrationInfoNextButton;

  @NonNull
  public final View postRegistrationInfoPlaceHolder;

  /**
   * Nullable: callers must check it before use, because bind stores whatever the lookup returned,
   * including null.
   */
  @Nullable
  public final ScrollView postRegistrationInfoScroll;

  @NonNull
  public final MaterialButton postRegistrationInfoSkipButton;

  @NonNull
  public final TextView postRegistrationInfoText;

  @NonNull
  public final TextView postRegistrationInfoTitle;

  /**
   * Private; bind is the only caller and supplies views it has already checked, apart from the
   * scroll view, which may be null.
   */
  private FragmentPostRegistrationInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView postRegistrationInfoBackground,
      @NonNull Barrier postRegistrationInfoBarrier,
      @NonNull ConstraintLayout postRegistrationInfoContainer,
      @NonNull ImageView postRegistrationInfoLogo,
      @NonNull MaterialButton postRegistrationInfoNextButton,
      @NonNull View postRegistrationInfoPlaceHolder, @Nullable ScrollView postRegistrationInfoScroll,
      @NonNull MaterialButton postRegistrationInfoSkipButton,
      @NonNull TextView postRegistrationInfoText, @NonNull TextView postRegistrationInfoTitle) {
    this.rootView = rootView;
    this.postRegistrationInfoBackground = postRegistrationInfoBackground;
    this.postRegistrationInfoBarrier = postRegistrationInfoBarrier;
    this.postRegistrationInfoContainer = postRegistrationInfoContainer;
    this.postRegistrationInfoLogo = postRegistrationInfoLogo;
    this.postRegistrationInfoNextButton = postRegistrationInfoNextButton;
    this.postRegistrationInfoPlaceHolder = postRegistrationInfoPlaceHolder;
    this.postRegistrationInfoScroll = postRegistrationInfoScroll;
    this.postRegistrationInfoSkipButton = postRegistrationInfoSkipButton;
    this.postRegistrationInfoText = postRegistrationInfoText;
    this.postRegistrationInfoTitle = postRegistrationInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostRegistrationInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostRegistrationInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_post_registration_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostRegistrationInfoViewBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its id.
    int id;
    // Each id is assigned before its lookup, so after a break id still names the missing view;
    // with the logo absent, for instance, background and barrier pass and the message reports
    // post_registration_info_logo.
    missingId: {
      id = R.id.post_registration_info_background;
      ImageView postRegistrationInfoBackground = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoBackground == null) {
        break missingId;
      }

      id = R.id.post_registration_info_barrier;
      Barrier postRegistrationInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoBarrier == null) {
        break missingId;
      }

      // The container is the root view itself, so no lookup or null check applies; this cast and
      // the one in the constructor call both require the root to be a ConstraintLayout.
      ConstraintLayout postRegistrationInfoContainer = (ConstraintLayout) rootView;

      id = R.id.post_registration_info_logo;
      ImageView postRegistrationInfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoLogo == null) {
        break missingId;
      }

      id = R.id.post_registration_info_next_button;
      MaterialButton postRegistrationInfoNextButton = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoNextButton == null) {
        break missingId;
      }

      id = R.id.post_registration_info_place_holder;
      View postRegistrationInfoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoPlaceHolder == null) {
        break missingId;
      }

      // Optional view; may be null.
      ScrollView postRegistrationInfoScroll = ViewBindings.findChildViewById(rootView, R.id.post_registration_info_scroll);

      // The optional scroll lookup above does not change id, so a failure from here on still
      // reports the right view.
      id = R.id.post_registration_info_skip_button;
      MaterialButton postRegistrationInfoSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoSkipButton == null) {
        break missingId;
      }

      id = R.id.post_registration_info_text;
      TextView postRegistrationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoText == null) {
        break missingId;
      }

      id = R.id.post_registration_info_title;
      TextView postRegistrationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoTitle == null) {
        break missingId;
      }

      return new FragmentPostRegistrationInfoViewBinding((ConstraintLayout) rootView,
          postRegistrationInfoBackground, postRegistrationInfoBarrier, postRegistrationInfoContainer,
          postRegistrationInfoLogo, postRegistrationInfoNextButton, postRegistrationInfoPlaceHolder,
          postRegistrationInfoScroll, postRegistrationInfoSkipButton, postRegistrationInfoText,
          postRegistrationInfoTitle);
    }
    // Reached only by a break from the block; the numeric id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
