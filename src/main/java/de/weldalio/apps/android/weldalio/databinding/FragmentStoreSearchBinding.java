/*
 * Binds the store search layout from R.layout.fragment_store_search, whose root is a
 * ConstraintLayout, to typed fields for the search header, text field, icon, cancel button,
 * results list and progress bar. inflate builds the tree, attaches it only on request, then hands
 * it to bind. bind resolves the children in a fixed order and throws with the name of the first
 * missing id. The root is reachable twice, through getRoot and through
 * constraintLayoutStoreSearchContainer, which bind fills from the root itself rather than by a
 * lookup.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStoreSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSearchCancel;

  /**
   * This is the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutStoreSearchContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutStoreSearchHeader;

  @NonNull
  public final EditText editTextStoreSearch;

  @NonNull
  public final ImageView imageViewStoreSearch;

  @NonNull
  public final LinearLayout linearLayoutSearchWrapper;

  /**
   * No adapter or layout manager is attached here; results show only after the caller supplies
   * them.
   */
  @NonNull
  public final RecyclerView recyclerViewStoreSearch;

  @NonNull
  public final ProgressBar storeSearchProgressBar;

  private FragmentStoreSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSearchCancel,
      @NonNull ConstraintLayout constraintLayoutStoreSearchContainer,
      @NonNull ConstraintLayout constraintLayoutStoreSearchHeader,
      @NonNull EditText editTextStoreSearch, @NonNull ImageView imageViewStoreSearch,
      @NonNull LinearLayout linearLayoutSearchWrapper,
      @NonNull RecyclerView recyclerViewStoreSearch,
      @NonNull ProgressBar storeSearchProgressBar) {
    this.rootView = rootView;
    this.buttonSearchCancel = buttonSearchCancel;
    this.constraintLayoutStoreSearchContainer = constraintLayoutStoreSearchContainer;
    this.constraintLayoutStoreSearchHeader = constraintLayoutStoreSearchHeader;
    this.editTextStoreSearch = editTextStoreSearch;
    this.imageViewStoreSearch = imageViewStoreSearch;
    this.linearLayoutSearchWrapper = linearLayoutSearchWrapper;
    this.recyclerViewStoreSearch = recyclerViewStoreSearch;
    this.storeSearchProgressBar = storeSearchProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching below keeps the inflated root, not parent, as bind's
    // input. A true attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreSearchBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The first missing id breaks out and is the only one reported, even if later ids are also
      // absent.
      id = R.id.button_search_cancel;
      MaterialButton buttonSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchCancel == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. It still holds button_search_cancel's
      // id, which cannot be misreported because this step never breaks.
      ConstraintLayout constraintLayoutStoreSearchContainer = (ConstraintLayout) rootView;

      id = R.id.constraint_layout_store_search_header;
      ConstraintLayout constraintLayoutStoreSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutStoreSearchHeader == null) {
        break missingId;
      }

      id = R.id.edit_text_store_search;
      EditText editTextStoreSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextStoreSearch == null) {
        break missingId;
      }

      id = R.id.image_view_store_search;
      ImageView imageViewStoreSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStoreSearch == null) {
        break missingId;
      }

      id = R.id.linear_layout_search_wrapper;
      LinearLayout linearLayoutSearchWrapper = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSearchWrapper == null) {
        break missingId;
      }

      id = R.id.recycler_view_store_search;
      RecyclerView recyclerViewStoreSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStoreSearch == null) {
        break missingId;
      }

      id = R.id.store_search_progress_bar;
      ProgressBar storeSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storeSearchProgressBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. rootView appears in both the root slot and
      // the container slot.
      return new FragmentStoreSearchBinding((ConstraintLayout) rootView, buttonSearchCancel,
          constraintLayoutStoreSearchContainer, constraintLayoutStoreSearchHeader, editTextStoreSearch,
          imageViewStoreSearch, linearLayoutSearchWrapper, recyclerViewStoreSearch,
          storeSearchProgressBar);
    }
    // Maps the failing id to its resource name for the message; no instance is produced on this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
