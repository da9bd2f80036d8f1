/*
 * Holds typed references to the twodeep list-item layout's root LinearLayout and seven required
 * TextViews, resolving the same seven ids as ListItemRosterBinding but inflating list_item_twodeep
 * instead. inflate produces the view tree and hands it to bind, the only caller of the private
 * constructor, so an instance exists only once every view has been found. The first id that cannot
 * be found, in field order, is reported in a thrown NullPointerException.
 */
package com.solmera.hawkeye.football.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solmera.hawkeye.football.R;

public final class ListItemTwodeepBinding implements ViewBinding {
  /**
   * getRoot returns this, the exact view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and assigned once from a lookup bind has null-checked, as are the six TextViews after
   * it.
   */
  @NonNull
  public final TextView listItemHighschoolTextview;

  @NonNull
  public final TextView listItemHometownTextview;

  @NonNull
  public final TextView listItemMeasurementsTextview;

  @NonNull
  public final TextView listItemNameTextview;

  @NonNull
  public final TextView listItemNumberTextview;

  @NonNull
  public final TextView listItemPositionTextview;

  @NonNull
  public final TextView listItemYearTextview;

  /**
   * Private, so construction always goes through bind's checks.
   */
  private ListItemTwodeepBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemHighschoolTextview, @NonNull TextView listItemHometownTextview,
      @NonNull TextView listItemMeasurementsTextview, @NonNull TextView listItemNameTextview,
      @NonNull TextView listItemNumberTextview, @NonNull TextView listItemPositionTextview,
      @NonNull TextView listItemYearTextview) {
    this.rootView = rootView;
    this.listItemHighschoolTextview = listItemHighschoolTextview;
    this.listItemHometownTextview = listItemHometownTextview;
    this.listItemMeasurementsTextview = listItemMeasurementsTextview;
    this.listItemNameTextview = listItemNameTextview;
    this.listItemNumberTextview = listItemNumberTextview;
    this.listItemPositionTextview = listItemPositionTextview;
    this.listItemYearTextview = listItemYearTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTwodeepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTwodeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params because attachment is forced false
    // here; the addView below attaches the root and so requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_twodeep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTwodeepBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A null lookup breaks out of this block, skipping the return, with id still naming that view;
    // if the number view is absent, the first four lookups have succeeded and id equals
    // list_item_number_textview.
    missingId: {
      id = R.id.list_item_highschool_textview;
      TextView listItemHighschoolTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemHighschoolTextview == null) {
        break missingId;
      }

      id = R.id.list_item_hometown_textview;
      TextView listItemHometownTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemHometownTextview == null) {
        break missingId;
      }

      id = R.id.list_item_measurements_textview;
      TextView listItemMeasurementsTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemMeasurementsTextview == null) {
        break missingId;
      }

      id = R.id.list_item_name_textview;
      TextView listItemNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemNameTextview == null) {
        break missingId;
      }

      id = R.id.list_item_number_textview;
      TextView listItemNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemNumberTextview == null) {
        break missingId;
      }

      id = R.id.list_item_position_textview;
      TextView listItemPositionTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemPositionTextview == null) {
        break missingId;
      }

      id = R.id.list_item_year_textview;
      TextView listItemYearTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemYearTextview == null) {
        break missingId;
      }

      // Only reached after all seven views are found; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ListItemTwodeepBinding((LinearLayout) rootView, listItemHighschoolTextview,
          listItemHometownTextview, listItemMeasurementsTextview, listItemNameTextview,
          listItemNumberTextview, listItemPositionTextview, listItemYearTextview);
    }
    // The name has the form "package:type/entry", e.g.
    // "com.solmera.hawkeye.football:id/list_item_name_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
