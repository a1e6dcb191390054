/*
 * Wraps the inflated rv_item_start_page_section_header layout, holding its LinearLayout root and
 * one headline TextView. The inflate overloads create the view tree and hand it to bind, which
 * fails with a NullPointerException if the headline is absent, so an instance always holds a real
 * headline.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class RvItemStartPageSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionHeadline;

  private RvItemStartPageSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionHeadline) {
    this.rootView = rootView;
    this.sectionHeadline = sectionHeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStartPageSectionHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.section_headline;
      TextView sectionHeadline = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeadline == null) {
        break missingId;
      }
      // Casting the root assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException.
      return new RvItemStartPageSectionHeaderBinding((LinearLayout) rootView,
          sectionHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemStartPageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemStartPageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching
    // follows below, and it requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.rv_item_start_page_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
