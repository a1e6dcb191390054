/*
 * Holds typed references to the views of a tree inflated from rv_item_news_big: a loading
 * indicator, the categories, description and message text views, and an image view. Both inflate
 * overloads build the tree and pass it to bind, which finds each required child by id in a fixed
 * order and hands them to the private constructor. bind can also be called on a tree inflated
 * elsewhere. All fields are final, so an instance stays tied to the tree it was bound to.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that is used to hold the views of the rv_item_news_big layout.
 */
public final class RvItemNewsBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingIndicator;

  @NonNull
  public final TextView newsItemCategoriesTextView;

  @NonNull
  public final TextView newsItemDescriptionTextView;

  @NonNull
  public final ImageView newsItemImageView;

  @NonNull
  public final TextView newsItemMessageText;

  private RvItemNewsBigBinding(@NonNull ConstraintLayout rootView, @NonNull View loadingIndicator,
      @NonNull TextView newsItemCategoriesTextView,
      @NonNull TextView newsItemDescriptionTextView, @NonNull ImageView newsItemImageView,
      @NonNull TextView newsItemMessageText) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.newsItemCategoriesTextView = newsItemCategoriesTextView;
    this.newsItemDescriptionTextView = newsItemDescriptionTextView;
    this.newsItemImageView = newsItemImageView;
    this.newsItemMessageText = newsItemMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNewsBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNewsBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the inflated root, because attaching
    // during inflation would return the parent instead. The parent still supplies layout params,
    // and attaching is done afterwards by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_news_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNewsBigBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Every lookup first stores its id, and a null result breaks out of this block past the
    // return, so the code below sees the first absent id. With the loading indicator present but
    // no categories text view, the message names news_item_categories_text_view.
    missingId: {
      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.news_item_categories_text_view;
      TextView newsItemCategoriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsItemCategoriesTextView == null) {
        break missingId;
      }

      id = R.id.news_item_description_text_view;
      TextView newsItemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsItemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.news_item_image_view;
      ImageView newsItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsItemImageView == null) {
        break missingId;
      }

      id = R.id.news_item_message_text;
      TextView newsItemMessageText = ViewBindings.findChildViewById(rootView, id);
      if (newsItemMessageText == null) {
        break missingId;
      }

      return new RvItemNewsBigBinding((ConstraintLayout) rootView, loadingIndicator,
          newsItemCategoriesTextView, newsItemDescriptionTextView, newsItemImageView,
          newsItemMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
