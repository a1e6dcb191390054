/*
 * Binds the activity_select_country_view layout: a ConstraintLayout screen with a toolbar, a title
 * and a subtitle, a country list, a button, a no-connection container, a logo, a text view and an
 * included progress view. inflate creates the tree and passes it to bind. bind looks up each child
 * in a fixed order and builds the binding only when all nine are found; the first absent ID ends
 * the search with a NullPointerException naming it. The included progress view is wrapped in its
 * own LoadProgressViewBinding.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectCountryViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view found under R.id.loadProgressView, not the raw view.
   */
  public final LoadProgressViewBinding loadProgressView;

  public final ConstraintLayout noConnectionContainer;

  public final ImageView noContentLogo;

  public final TextView noContentText;

  public final MaterialButton selectCountryButton;

  public final RecyclerView selectCountryRecyclerView;

  public final TextView selectCountrySubtitle;

  public final TextView selectCountryTitle;

  public final MaterialToolbar selectCountryToolbar;

  private ActivitySelectCountryViewBinding(ConstraintLayout rootView,
      LoadProgressViewBinding loadProgressView,
      ConstraintLayout noConnectionContainer, ImageView noContentLogo,
      TextView noContentText, MaterialButton selectCountryButton,
      RecyclerView selectCountryRecyclerView, TextView selectCountrySubtitle,
      TextView selectCountryTitle, MaterialToolbar selectCountryToolbar) {
    this.rootView = rootView;
    this.loadProgressView = loadProgressView;
    this.noConnectionContainer = noConnectionContainer;
    this.noContentLogo = noContentLogo;
    this.noContentText = noContentText;
    this.selectCountryButton = selectCountryButton;
    this.selectCountryRecyclerView = selectCountryRecyclerView;
    this.selectCountrySubtitle = selectCountrySubtitle;
    this.selectCountryTitle = selectCountryTitle;
    this.selectCountryToolbar = selectCountryToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectCountryViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectCountryViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent shape the root's layout
    // parameters; a null parent is only valid while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_select_country_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectCountryViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so that a break reports the view that was being
      // sought.
      id = R.id.loadProgressView;
      View loadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, that exception
      // propagates and the checks for the other eight views are never reached.
      LoadProgressViewBinding binding_loadProgressView = LoadProgressViewBinding.bind(loadProgressView);

      id = R.id.no_connection_container;
      ConstraintLayout noConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionContainer == null) {
        break missingId;
      }

      id = R.id.no_content_logo;
      ImageView noContentLogo = ViewBindings.findChildViewById(rootView, id);
      if (noContentLogo == null) {
        break missingId;
      }

      id = R.id.no_content_text;
      TextView noContentText = ViewBindings.findChildViewById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      id = R.id.select_country_button;
      MaterialButton selectCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryButton == null) {
        break missingId;
      }

      // Only presence is checked here; no adapter or layout manager is attached during binding.
      id = R.id.select_country_recycler_view;
      RecyclerView selectCountryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_country_subtitle;
      TextView selectCountrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCountrySubtitle == null) {
        break missingId;
      }

      id = R.id.select_country_title;
      TextView selectCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryTitle == null) {
        break missingId;
      }

      id = R.id.select_country_toolbar;
      MaterialToolbar selectCountryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryToolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every public field of the result is
      // non-null; the cast assumes a ConstraintLayout root.
      return new ActivitySelectCountryViewBinding((ConstraintLayout) rootView,
          binding_loadProgressView, noConnectionContainer, noContentLogo, noContentText,
          selectCountryButton, selectCountryRecyclerView, selectCountrySubtitle, selectCountryTitle,
          selectCountryToolbar);
    }
    // For example, if only the toolbar is absent, the eight earlier lookups pass, id holds
    // R.id.select_country_toolbar, and the exception message ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
