/*
 * Wraps the load progress layout, a ConstraintLayout holding a ContentLoadingProgressBar and a
 * container view. The callers' inflate overloads produce a root and pass it to bind. bind resolves
 * both children in order and throws naming the first absent ID. The fields are final, so each
 * binding keeps the views it found at construction.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadIndicator;

  /**
   * Typed as plain View, so callers must cast to use anything beyond View methods, for example to
   * change its background or visibility.
   */
  @NonNull
  public final View contentLoadIndicatorContainer;

  private LoadProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar contentLoadIndicator,
      @NonNull View contentLoadIndicatorContainer) {
    this.rootView = rootView;
    this.contentLoadIndicator = contentLoadIndicator;
    this.contentLoadIndicatorContainer = contentLoadIndicatorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The returned root therefore has no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; the explicit addView below decides
    // attachment.
    View root = inflater.inflate(R.layout.load_progress_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadProgressViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      // The indicator is checked before its container. If both are missing, the error names
      // content_load_indicator.
      id = R.id.content_load_indicator;
      ContentLoadingProgressBar contentLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadIndicator == null) {
        break missingId;
      }

      id = R.id.content_load_indicator_container;
      View contentLoadIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadIndicatorContainer == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new LoadProgressViewBinding((ConstraintLayout) rootView, contentLoadIndicator,
          contentLoadIndicatorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
