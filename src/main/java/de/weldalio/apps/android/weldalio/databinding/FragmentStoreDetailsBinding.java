/*
 * Wraps the store details layout, whose root is a NestedScrollView, so callers reach its buttons,
 * section containers, labels, opening-hours list and progress bar as typed final fields instead of
 * repeated id lookups. An instance is created either through the inflate overloads or directly
 * through bind. inflate builds the tree from R.layout.fragment_store_details, adds it to a parent
 * only on request, and hands the inflated root to bind. bind resolves every required child by id
 * in a fixed order and constructs the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: each field is assigned once in the private constructor, and
 * that constructor is reached only from bind.
 */
public final class FragmentStoreDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton buttonCall;

  @NonNull
  public final ImageButton buttonFav;

  @NonNull
  public final ImageButton buttonNavigate;

  @NonNull
  public final MaterialButton buttonPrivateShopping;

  @NonNull
  public final ConstraintLayout constraintLayoutAddressContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutNoteContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutOpeningHoursContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutPhoneContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutStoreDetailButtons;

  @NonNull
  public final ConstraintLayout constraintLayoutStoreDetailContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutStoreDetailHeader;

  @NonNull
  public final ConstraintLayout constraintLayoutStoreDetailTitle;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ProgressBar progressBarStoreDetails;

  /**
   * Only the list view itself is held; no adapter or layout manager is attached here, so rows
   * appear only after the caller supplies them.
   */
  @NonNull
  public final RecyclerView recyclerViewOpeningHours;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewAddressLabel;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewNoteLabel;

  @NonNull
  public final TextView textViewOpeningHoursLabel;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewPhoneLabel;

  @NonNull
  public final TextView textViewStoreTitle;

  /**
   * Receives views that bind has already found non-null. It does no lookups or checks of its own
   * and simply stores each reference.
   */
  private FragmentStoreDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton buttonCall, @NonNull ImageButton buttonFav,
      @NonNull ImageButton buttonNavigate, @NonNull MaterialButton buttonPrivateShopping,
      @NonNull ConstraintLayout constraintLayoutAddressContainer,
      @NonNull ConstraintLayout constraintLayoutNoteContainer,
      @NonNull ConstraintLayout constraintLayoutOpeningHoursContainer,
      @NonNull ConstraintLayout constraintLayoutPhoneContainer,
      @NonNull ConstraintLayout constraintLayoutStoreDetailButtons,
      @NonNull ConstraintLayout constraintLayoutStoreDetailContainer,
      @NonNull ConstraintLayout constraintLayoutStoreDetailHeader,
      @NonNull ConstraintLayout constraintLayoutStoreDetailTitle, @NonNull ImageView imageViewClose,
      @NonNull ProgressBar progressBarStoreDetails,
      @NonNull RecyclerView recyclerViewOpeningHours, @NonNull TextView textViewAddress,
      @NonNull TextView textViewAddressLabel, @NonNull TextView textViewDistance,
      @NonNull TextView textViewNote, @NonNull TextView textViewNoteLabel,
      @NonNull TextView textViewOpeningHoursLabel, @NonNull TextView textViewPhone,
      @NonNull TextView textViewPhoneLabel, @NonNull TextView textViewStoreTitle) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonFav = buttonFav;
    this.buttonNavigate = buttonNavigate;
    this.buttonPrivateShopping = buttonPrivateShopping;
    this.constraintLayoutAddressContainer = constraintLayoutAddressContainer;
    this.constraintLayoutNoteContainer = constraintLayoutNoteContainer;
    this.constraintLayoutOpeningHoursContainer = constraintLayoutOpeningHoursContainer;
    this.constraintLayoutPhoneContainer = constraintLayoutPhoneContainer;
    this.constraintLayoutStoreDetailButtons = constraintLayoutStoreDetailButtons;
    this.constraintLayoutStoreDetailContainer = constraintLayoutStoreDetailContainer;
    this.constraintLayoutStoreDetailHeader = constraintLayoutStoreDetailHeader;
    this.constraintLayoutStoreDetailTitle = constraintLayoutStoreDetailTitle;
    this.imageViewClose = imageViewClose;
    this.progressBarStoreDetails = progressBarStoreDetails;
    this.recyclerViewOpeningHours = recyclerViewOpeningHours;
    this.textViewAddress = textViewAddress;
    this.textViewAddressLabel = textViewAddressLabel;
    this.textViewDistance = textViewDistance;
    this.textViewNote = textViewNote;
    this.textViewNoteLabel = textViewNoteLabel;
    this.textViewOpeningHoursLabel = textViewOpeningHoursLabel;
    this.textViewPhone = textViewPhone;
    this.textViewPhoneLabel = textViewPhoneLabel;
    this.textViewStoreTitle = textViewStoreTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // This is the same object that was passed to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching, yet parent still supplies the root's
    // layout params. Attaching explicitly below means bind receives the inflated root; inflating
    // with true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_store_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly and
    // would throw a NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView that contains all 24 ids. The cast happens only after
   * every lookup succeeds, so a wrongly typed root surfaces as a ClassCastException at that point.
   */
  @NonNull
  public static FragmentStoreDetailsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // The labeled block never completes normally: it ends either by returning the binding or by a
    // break that skips all later lookups and the construction.
    missingId: {
      // Lookups stop at the first miss. If both button_call and button_fav are absent, only
      // button_call is reported, because id still holds it when the break happens.
      id = R.id.button_call;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is assigned as ImageButton, so a view of another type with this id fails with a
      // ClassCastException here rather than a null.
      ImageButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_fav;
      ImageButton buttonFav = ViewBindings.findChildViewById(rootView, id);
      if (buttonFav == null) {
        break missingId;
      }

      id = R.id.button_navigate;
      ImageButton buttonNavigate = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigate == null) {
        break missingId;
      }

      id = R.id.button_private_shopping;
      MaterialButton buttonPrivateShopping = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivateShopping == null) {
        break missingId;
      }

      id = R.id.constraint_layout_address_container;
      ConstraintLayout constraintLayoutAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddressContainer == null) {
        break missingId;
      }

      id = R.id.constraint_layout_note_container;
      ConstraintLayout constraintLayoutNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNoteContainer == null) {
        break missingId;
      }

      id = R.id.constraint_layout_opening_hours_container;
      ConstraintLayout constraintLayoutOpeningHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOpeningHoursContainer == null) {
        break missingId;
      }

      id = R.id.constraint_layout_phone_container;
      ConstraintLayout constraintLayoutPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPhoneContainer == null) {
        break missingId;
      }

      id = R.id.constraint_layout_Store_detail_buttons;
      ConstraintLayout constraintLayoutStoreDetailButtons = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutStoreDetailButtons == null) {
        break missingId;
      }

      id = R.id.constraint_layout_store_detail_container;
      ConstraintLayout constraintLayoutStoreDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutStoreDetailContainer == null) {
        break missingId;
      }

      id = R.id.constraint_layout_store_detail_header;
      ConstraintLayout constraintLayoutStoreDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutStoreDetailHeader == null) {
        break missingId;
      }

      id = R.id.constraint_layout_store_detail_title;
      ConstraintLayout constraintLayoutStoreDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutStoreDetailTitle == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.progress_bar_store_details;
      ProgressBar progressBarStoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStoreDetails == null) {
        break missingId;
      }

      id = R.id.recycler_view_opening_hours;
      RecyclerView recyclerViewOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOpeningHours == null) {
        break missingId;
      }

      id = R.id.text_view_address;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.text_view_address_label;
      TextView textViewAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressLabel == null) {
        break missingId;
      }

      id = R.id.text_view_distance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.text_view_note;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = R.id.text_view_note_label;
      TextView textViewNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteLabel == null) {
        break missingId;
      }

      id = R.id.text_view_opening_hours_label;
      TextView textViewOpeningHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpeningHoursLabel == null) {
        break missingId;
      }

      id = R.id.text_view_phone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.text_view_phone_label;
      TextView textViewPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneLabel == null) {
        break missingId;
      }

      id = R.id.text_view_store_title;
      TextView textViewStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoreTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views, so the instance never holds a
      // null field.
      return new FragmentStoreDetailsBinding((NestedScrollView) rootView, buttonCall, buttonFav,
          buttonNavigate, buttonPrivateShopping, constraintLayoutAddressContainer,
          constraintLayoutNoteContainer, constraintLayoutOpeningHoursContainer,
          constraintLayoutPhoneContainer, constraintLayoutStoreDetailButtons,
          constraintLayoutStoreDetailContainer, constraintLayoutStoreDetailHeader,
          constraintLayoutStoreDetailTitle, imageViewClose, progressBarStoreDetails,
          recyclerViewOpeningHours, textViewAddress, textViewAddressLabel, textViewDistance,
          textViewNote, textViewNoteLabel, textViewOpeningHoursLabel, textViewPhone,
          textViewPhoneLabel, textViewStoreTitle);
    }
    // Turns the numeric id left by the break into a readable resource name of the form
    // package:id/button_fav. getResourceName throws Resources.NotFoundException if the id is
    // unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure produces no instance at all, so callers never get a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
