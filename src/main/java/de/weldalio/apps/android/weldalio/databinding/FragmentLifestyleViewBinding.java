/*
 * Binds the lifestyle screen layout's views to typed fields so that callers need no lookups of
 * their own. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * six required children in a fixed order and stops at the first one that is absent. Every field is
 * final and set once in the private constructor, so a returned binding never holds a null
 * reference.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.noContentHint.NoContentView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLifestyleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lifestyleContent;

  /**
   * Holds a nested binding built from the child with the loadProgressView id, not that child view
   * itself.
   */
  @NonNull
  public final LoadProgressViewBinding loadProgressView;

  @NonNull
  public final AppCompatImageButton navUpButton;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final RelativeLayout toolbarReference;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned a
   * view.
   */
  private FragmentLifestyleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lifestyleContent, @NonNull LoadProgressViewBinding loadProgressView,
      @NonNull AppCompatImageButton navUpButton, @NonNull NoContentView noContentView,
      @NonNull AppCompatImageButton shareButton, @NonNull RelativeLayout toolbarReference) {
    this.rootView = rootView;
    this.lifestyleContent = lifestyleContent;
    this.loadProgressView = loadProgressView;
    this.navUpButton = navUpButton;
    this.noContentView = noContentView;
    this.shareButton = shareButton;
    this.toolbarReference = toolbarReference;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifestyleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifestyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root rather than the parent, and
    // parent only supplies layout parameters. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lifestyle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifestyleViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break the variable still names
    // the view that was not found.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.lifestyle_content;
      RecyclerView lifestyleContent = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleContent == null) {
        break missingId;
      }

      id = R.id.loadProgressView;
      View loadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups run, so
      // a failure inside it comes out ahead of any check on nav_up_button.
      LoadProgressViewBinding binding_loadProgressView = LoadProgressViewBinding.bind(loadProgressView);

      id = R.id.nav_up_button;
      AppCompatImageButton navUpButton = ViewBindings.findChildViewById(rootView, id);
      if (navUpButton == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar_reference;
      RelativeLayout toolbarReference = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReference == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the passed root to be a
      // RelativeLayout, and any other type throws a ClassCastException here.
      return new FragmentLifestyleViewBinding((RelativeLayout) rootView, lifestyleContent,
          binding_loadProgressView, navUpButton, noContentView, shareButton, toolbarReference);
    }
    // Converts the numeric id into its resource name, in the form package:id/entry, for the
    // message. For example, a layout that lacks both nav_up_button and share_button reports only
    // nav_up_button, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
