/*
 * Binds the gallery row layout to typed references. inflate builds the view tree from the layout
 * resource and hands the root to bind. bind looks up a RecyclerView and an
 * IndefinitePagerIndicator by id and keeps them with the ConstraintLayout root. Callers read the
 * public final fields after either entry point, and bind alone serves a root inflated elsewhere. A
 * missing child stops construction with a NullPointerException naming its resource id, so a
 * returned binding holds all three views.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLifestyleImageGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView lifestyleImageGalleryRecyclerView;

  @NonNull
  public final IndefinitePagerIndicator viewPagerIndicator;

  private RvItemLifestyleImageGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lifestyleImageGalleryRecyclerView,
      @NonNull IndefinitePagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.lifestyleImageGalleryRecyclerView = lifestyleImageGalleryRecyclerView;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, even when a parent is given. The parent only supplies
    // layout parameters, and attaching happens on the next line, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.rv_item_lifestyle_image_gallery, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleImageGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lifestyle_image_gallery_recycler_view;
      RecyclerView lifestyleImageGalleryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lifestyleImageGalleryRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      IndefinitePagerIndicator viewPagerIndicator = (IndefinitePagerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new RvItemLifestyleImageGalleryBinding((ConstraintLayout) rootView,
          lifestyleImageGalleryRecyclerView, viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
