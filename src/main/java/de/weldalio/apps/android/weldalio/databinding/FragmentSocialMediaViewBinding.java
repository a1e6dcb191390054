/*
 * Inflates the fragment_social_media_view layout and binds its overlay container, progress bar,
 * recycler view and text view under a ConstraintLayout root. inflate builds the tree and calls
 * bind, which looks up the four views in a fixed order. The binding is built only when each one is
 * present; otherwise bind throws a NullPointerException naming the first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentSocialMediaViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutOverlay;

  @NonNull
  public final ContentLoadingProgressBar progressBarSocialMedia;

  @NonNull
  public final RecyclerView recyclerViewSocialMedia;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind after every check passed.
   */
  private FragmentSocialMediaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutOverlay,
      @NonNull ContentLoadingProgressBar progressBarSocialMedia,
      @NonNull RecyclerView recyclerViewSocialMedia, @NonNull TextView textView) {
    this.rootView = rootView;
    this.constraintLayoutOverlay = constraintLayoutOverlay;
    this.progressBarSocialMedia = progressBarSocialMedia;
    this.recyclerViewSocialMedia = recyclerViewSocialMedia;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root; addView attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_social_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialMediaViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.constraint_layout_overlay;
      ConstraintLayout constraintLayoutOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraint_layout_overlay);
      if (constraintLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar_social_media;
      ContentLoadingProgressBar progressBarSocialMedia = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar_social_media);
      if (progressBarSocialMedia == null) {
        break missingId;
      }

      id = R.id.recycler_view_social_media;
      RecyclerView recyclerViewSocialMedia = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_social_media);
      if (recyclerViewSocialMedia == null) {
        break missingId;
      }

      // This view's resource id is textView, so a failure here is reported with that name.
      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs after all four lookups; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentSocialMediaViewBinding((ConstraintLayout) rootView,
          constraintLayoutOverlay, progressBarSocialMedia, recyclerViewSocialMedia, textView);
    }
    // id names the view whose lookup returned null; for example, it is
    // R.id.recycler_view_social_media if the list is absent, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
