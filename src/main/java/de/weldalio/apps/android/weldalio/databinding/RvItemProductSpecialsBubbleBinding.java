/*
 * Binds the rv_item_product_specials_bubble layout: a circular image, a loading indicator and a
 * title under a ConstraintLayout root. inflate creates the tree and calls bind. bind checks the
 * three ids in order and stops at the first absent one, so a returned binding always holds all
 * three views.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemProductSpecialsBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView circularImageViewCollectionBubbleImage;

  /**
   * Typed as plain View, so any widget with the loading_indicator id satisfies the lookup, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View loadingIndicator;

  @NonNull
  public final TextView textViewCollectionBubbleTitle;

  /**
   * Receives only views that bind has already confirmed to be non-null; it performs no checks
   * itself.
   */
  private RvItemProductSpecialsBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView circularImageViewCollectionBubbleImage,
      @NonNull View loadingIndicator, @NonNull TextView textViewCollectionBubbleTitle) {
    this.rootView = rootView;
    this.circularImageViewCollectionBubbleImage = circularImageViewCollectionBubbleImage;
    this.loadingIndicator = loadingIndicator;
    this.textViewCollectionBubbleTitle = textViewCollectionBubbleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductSpecialsBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductSpecialsBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when attachToParent is false, so the root's layout parameters can be
    // resolved against it.
    View root = inflater.inflate(R.layout.rv_item_product_specials_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductSpecialsBubbleBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // Looked up first, so if the image and the later views are all missing, this id is the one
      // reported.
      id = R.id.circular_image_view_collection_bubble_image;
      CircularImageView circularImageViewCollectionBubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (circularImageViewCollectionBubbleImage == null) {
        break missingId;
      }

      // Because the target type is View, a wrong widget type here cannot cause a
      // ClassCastException, unlike the typed lookups around it.
      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.text_view_collection_bubble_title;
      TextView textViewCollectionBubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCollectionBubbleTitle == null) {
        break missingId;
      }

      return new RvItemProductSpecialsBubbleBinding((ConstraintLayout) rootView,
          circularImageViewCollectionBubbleImage, loadingIndicator, textViewCollectionBubbleTitle);
    }
    // Converts the numeric id of the missing child into its resource name, for example
    // package:id/text_view_collection_bubble_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
