/*
 * Binds a full-screen interstitial layout that is inflated straight into a caller-supplied parent,
 * so that parent, not a new view, becomes the binding's root. Its fields cover a close button, a
 * content container, a headline, a text view, an image and three action buttons. inflate attaches
 * the layout to parent and then binds against parent. bind resolves each child in a fixed order
 * and throws naming the first missing id.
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

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FullscreenInterstitialViewBinding implements ViewBinding {
  /**
   * Declared as plain View because it is whatever view bind receives; after inflate it is the
   * parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final TextView textView;

  private FullscreenInterstitialViewBinding(@NonNull View rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout content,
      @NonNull TextView headlineTextView, @NonNull ImageView imageView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.headlineTextView = headlineTextView;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form, and it needs a parent: the layout's views are always added into
   * parent, never returned detached.
   */
  @NonNull
  public static FullscreenInterstitialViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, so a null parent fails here with the message
    // parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate adds the layout's views to parent and returns
    // parent. The call's result is therefore not needed, and bind searches parent for the
    // children.
    inflater.inflate(R.layout.fullscreen_interstitial_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FullscreenInterstitialViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so only the earliest absent id in this order is reported.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all eight views were found; rootView is stored exactly as passed.
      return new FullscreenInterstitialViewBinding(rootView, closeButton, content, headlineTextView,
          imageView, primaryButton, secondaryButton, tertiaryButton, textView);
    }
    // Converts the failing id into its resource name for the message; failure never yields an
    // instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
