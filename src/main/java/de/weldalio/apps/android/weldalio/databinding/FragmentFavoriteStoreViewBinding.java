/*
 * Inflates or wraps the favorite-store view layout: a LinearLayout root holding a MaterialToolbar,
 * a FragmentContainerView, next and skip MaterialButtons, and a shadow view. bind resolves these
 * five children by ID in a fixed order and throws NullPointerException with the resource name of
 * the first one missing. Otherwise the private constructor stores them in final public fields.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentFavoriteStoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a MaterialToolbar, so the view under R.id.favorite_store_button_layout must be one,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialToolbar favoriteStoreButtonLayout;

  /**
   * Only the container view is held here; this class places no fragment into it.
   */
  @NonNull
  public final FragmentContainerView favoriteStoreContainer;

  @NonNull
  public final MaterialButton postRegistrationInfoNextButton;

  @NonNull
  public final MaterialButton postRegistrationInfoSkipButton;

  /**
   * Plain View, so only the presence of R.id.shadow_view is required, whatever its class.
   */
  @NonNull
  public final View shadowView;

  private FragmentFavoriteStoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar favoriteStoreButtonLayout,
      @NonNull FragmentContainerView favoriteStoreContainer,
      @NonNull MaterialButton postRegistrationInfoNextButton,
      @NonNull MaterialButton postRegistrationInfoSkipButton, @NonNull View shadowView) {
    this.rootView = rootView;
    this.favoriteStoreButtonLayout = favoriteStoreButtonLayout;
    this.favoriteStoreContainer = favoriteStoreContainer;
    this.postRegistrationInfoNextButton = postRegistrationInfoNextButton;
    this.postRegistrationInfoSkipButton = postRegistrationInfoSkipButton;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteStoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller receives a detached root and must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteStoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result the layout root, whatever parent is
    // passed; attaching is left to the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_favorite_store_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteStoreViewBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // The first lookup; if it fails, id already names it when the block is left.
      id = R.id.favorite_store_button_layout;
      MaterialToolbar favoriteStoreButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStoreButtonLayout == null) {
        break missingId;
      }

      id = R.id.favorite_store_container;
      FragmentContainerView favoriteStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStoreContainer == null) {
        break missingId;
      }

      id = R.id.post_registration_info_next_button;
      MaterialButton postRegistrationInfoNextButton = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoNextButton == null) {
        break missingId;
      }

      id = R.id.post_registration_info_skip_button;
      MaterialButton postRegistrationInfoSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationInfoSkipButton == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found.
      return new FragmentFavoriteStoreViewBinding((LinearLayout) rootView, favoriteStoreButtonLayout,
          favoriteStoreContainer, postRegistrationInfoNextButton, postRegistrationInfoSkipButton,
          shadowView);
    }
    // Reached only via a break, with id naming the failing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
