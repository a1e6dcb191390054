/*
 * Binds the YouTube row layout, whose root is a LinearLayout rather than a ConstraintLayout.
 * inflate builds the view tree from the layout resource, and bind fetches one WebView by id.
 * getRoot returns that LinearLayout, so callers get the narrower type without casting.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLifestyleYoutubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView lifestyleYoutubeWebview;

  private RvItemLifestyleYoutubeBinding(@NonNull LinearLayout rootView,
      @NonNull WebView lifestyleYoutubeWebview) {
    this.rootView = rootView;
    this.lifestyleYoutubeWebview = lifestyleYoutubeWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout parameters suited
    // to that parent, while the add is left to the next line.
    View root = inflater.inflate(R.layout.rv_item_lifestyle_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleYoutubeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lifestyle_youtube_webview;
      WebView lifestyleYoutubeWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (lifestyleYoutubeWebview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new RvItemLifestyleYoutubeBinding((LinearLayout) rootView, lifestyleYoutubeWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
