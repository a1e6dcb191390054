/*
 * Binds the activity_image_view layout: a FrameLayout root holding a PhotoView and a ProgressBar.
 * bind uses the root itself as activityImageView and looks up the other two by ID. It throws a
 * NullPointerException naming the first missing one, so a returned binding always has all three
 * fields set.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImageViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed as a public field.
   */
  public final FrameLayout activityImageView;

  public final PhotoView photoView;

  public final ProgressBar progressIndicator;

  private ActivityImageViewBinding(FrameLayout rootView,
      FrameLayout activityImageView, PhotoView photoView,
      ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.activityImageView = activityImageView;
    this.photoView = photoView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, since the lookups below only cover descendants;
      // a root that is not a FrameLayout throws ClassCastException.
      FrameLayout activityImageView = (FrameLayout) rootView;

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // If the PhotoView is present but this bar is not, id now holds R.id.progress_indicator and
      // the message names that ID.
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new ActivityImageViewBinding((FrameLayout) rootView, activityImageView, photoView,
          progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
