/*
 * Wraps the rv_item_product_detail_epr layout, whose ConstraintLayout root holds a single required
 * TextView exposed as eprButton. Either inflate a fresh view tree, which goes on to bind, or call
 * bind on a tree that is already inflated; both routes end in bind, which builds the holder or
 * throws if the view is absent.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemProductDetailEprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eprButton;

  private RvItemProductDetailEprBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eprButton) {
    this.rootView = rootView;
    this.eprButton = eprButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductDetailEprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductDetailEprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its LayoutParams apply, but never attaches here; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_product_detail_epr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductDetailEprBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.epr_button;
      TextView eprButton = ViewBindings.findChildViewById(rootView, id);
      if (eprButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown here.
      return new RvItemProductDetailEprBinding((ConstraintLayout) rootView, eprButton);
    }
    // Turns the numeric id into its full resource name, e.g.
    // de.weldalio.apps.android.weldalio:id/epr_button, so the message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
