/*
 * Connects the web row layout to code. inflate builds the views from the layout resource, then
 * bind finds two TextViews, lifestyleWebHeadline and lifestyleWebWebview, by id and keeps them
 * with the ConstraintLayout root. Both lookups must succeed before the constructor runs, so no
 * binding exists with a field left null.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLifestyleWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lifestyleWebHeadline;

  @NonNull
  public final TextView lifestyleWebWebview;

  private RvItemLifestyleWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lifestyleWebHeadline, @NonNull TextView lifestyleWebWebview) {
    this.rootView = rootView;
    this.lifestyleWebHeadline = lifestyleWebHeadline;
    this.lifestyleWebWebview = lifestyleWebWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_lifestyle_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lifestyle_web_headline;
      // The cast comes before the null check, which does no harm because casting null yields null.
      // A found view that is not a TextView throws ClassCastException here instead.
      TextView lifestyleWebHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lifestyleWebHeadline == null) {
        break missingId;
      }

      id = R.id.lifestyle_web_webview;
      TextView lifestyleWebWebview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lifestyleWebWebview == null) {
        break missingId;
      }

      return new RvItemLifestyleWebBinding((ConstraintLayout) rootView, lifestyleWebHeadline,
          lifestyleWebWebview);
    }
    // Only the first id that failed is reported. With both views absent the message names
    // lifestyle_web_headline, and the webview lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
