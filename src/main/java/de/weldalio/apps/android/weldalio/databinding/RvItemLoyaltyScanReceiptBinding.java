/*
 * Binds the three required children of the rv_item_loyalty_scan_receipt layout, a button and two
 * text views, to the fields of one object. inflate creates the tree and passes its root to bind.
 * bind looks each child up and either returns the instance or throws for the first id it cannot
 * find.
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

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemLoyaltyScanReceiptBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind casts the given root to ConstraintLayout only after all
   * three lookups succeed, so a wrong root type surfaces as a ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loyaltyScanReceiptButton;

  @NonNull
  public final TextView loyaltyScanReceiptText;

  @NonNull
  public final TextView loyaltyScanReceiptTitle;

  private RvItemLoyaltyScanReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loyaltyScanReceiptButton, @NonNull TextView loyaltyScanReceiptText,
      @NonNull TextView loyaltyScanReceiptTitle) {
    this.rootView = rootView;
    this.loyaltyScanReceiptButton = loyaltyScanReceiptButton;
    this.loyaltyScanReceiptText = loyaltyScanReceiptText;
    this.loyaltyScanReceiptTitle = loyaltyScanReceiptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoyaltyScanReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps parent only as a source of layout parameters. The explicit
   * addView then attaches when requested, and it needs a non-null parent in that case.
   */
  @NonNull
  public static RvItemLoyaltyScanReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_loyalty_scan_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLoyaltyScanReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, and every break follows such an assignment, which
    // Java's definite-assignment rule needs for the read of id after the block.
    missingId: {
      id = R.id.loyalty_scan_receipt_button;
      MaterialButton loyaltyScanReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyScanReceiptButton == null) {
        break missingId;
      }

      id = R.id.loyalty_scan_receipt_text;
      TextView loyaltyScanReceiptText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyScanReceiptText == null) {
        break missingId;
      }

      id = R.id.loyalty_scan_receipt_title;
      TextView loyaltyScanReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyScanReceiptTitle == null) {
        break missingId;
      }

      return new RvItemLoyaltyScanReceiptBinding((ConstraintLayout) rootView,
          loyaltyScanReceiptButton, loyaltyScanReceiptText, loyaltyScanReceiptTitle);
    }
    // Example: if only the text view is missing, the button lookup succeeds, id holds
    // loyalty_scan_receipt_text at the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
