/*
 * Binds the notification_interstitial_view layout, which holds a close button, a content
 * container, a headline, an image and a body text. Its views are inflated straight into a
 * caller-supplied parent. The parent itself becomes the binding root, so getRoot returns the
 * parent and every view is looked up beneath it.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class NotificationInterstitialViewBinding implements ViewBinding {
  private final View rootView;

  public final ImageButton closeButton;

  public final ConstraintLayout content;

  public final TextView headlineTextView;

  public final ImageView imageView;

  public final TextView textView;

  private NotificationInterstitialViewBinding(View rootView,
      ImageButton closeButton, ConstraintLayout content,
      TextView headlineTextView, ImageView imageView,
      TextView textView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.headlineTextView = headlineTextView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NotificationInterstitialViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is inflated into it; null is rejected early with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it. Its
    // return value is ignored because bind works on the parent.
    inflater.inflate(R.layout.notification_interstitial_view, parent);
    return bind(parent);
  }

  /**
   * rootView stays typed as View with no cast, so any view that has these five ids beneath it can
   * be bound, e.g. a parent that already received this layout.
   */
  public static NotificationInterstitialViewBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new NotificationInterstitialViewBinding(rootView, closeButton, content,
          headlineTextView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
