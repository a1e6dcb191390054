/*
 * Wraps the horizontal load progress layout and exposes its ContentLoadingProgressBar as a typed
 * field. Both inflate overloads end in bind. bind looks up the single required child and throws
 * with that ID's resource name if it is absent.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HorizontalLoadProgressViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar horizontalContentLoadIndicator;

  private HorizontalLoadProgressViewBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar horizontalContentLoadIndicator) {
    this.rootView = rootView;
    this.horizontalContentLoadIndicator = horizontalContentLoadIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalLoadProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalLoadProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attachToRoot false lets it build layout params for the
    // root from parent without adding it. Attaching happens explicitly below, so bind always gets
    // the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.horizontal_load_progress_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalLoadProgressViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.horizontal_content_load_indicator;
      ContentLoadingProgressBar horizontalContentLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalContentLoadIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new HorizontalLoadProgressViewBinding((FrameLayout) rootView,
          horizontalContentLoadIndicator);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
