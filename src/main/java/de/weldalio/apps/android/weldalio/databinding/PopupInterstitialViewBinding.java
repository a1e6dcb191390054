/*
 * Binds the seven required views of the popup_interstitial_view layout to typed, final fields.
 * inflate adds the layout to a caller-supplied parent and then calls bind on that same parent, so
 * getRoot returns the parent rather than a view from the layout. bind is the only path to the
 * private constructor and throws on the first ID it cannot find, so a returned binding always has
 * all seven fields set.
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

public final class PopupInterstitialViewBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; when the binding comes from inflate, this is the caller's
   * parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView textView;

  private PopupInterstitialViewBinding(@NonNull View rootView, @NonNull MaterialButton actionButton,
      @NonNull ImageButton closeButton, @NonNull LinearLayout content,
      @NonNull TextView headlineTextView, @NonNull ImageView imageView,
      @NonNull MaterialButton secondaryButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.content = content;
    this.headlineTextView = headlineTextView;
    this.imageView = imageView;
    this.secondaryButton = secondaryButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each step assigns id before searching, and a null result breaks out of the labeled block.
   * Lookups after the first missing view never run, so the exception names only that one ID.
   */
  @NonNull
  public static PopupInterstitialViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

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

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PopupInterstitialViewBinding((View) rootView, actionButton, closeButton, content,
          headlineTextView, imageView, secondaryButton, textView);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupInterstitialViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached in this method, so a parent is required; the check throws with
    // the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent. bind then
    // searches all of parent, so a view already there with a matching ID may be bound instead of
    // the new one.
    inflater.inflate(R.layout.popup_interstitial_view, parent);
    return bind(parent);
  }
}
