/*
 * Binds the list_item_results row layout: five required text views and one optional spacing view
 * under a LinearLayout root. Inflate builds the tree and hands it to bind, which checks the
 * required views in order and throws on the first missing one. The spacing view is stored as null
 * when absent, so callers need a null check only for listItemSpacingTextview.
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

public final class ListItemResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemDateTextview;

  @NonNull
  public final TextView listItemHomeTextview;

  @NonNull
  public final TextView listItemOpponentTextview;

  @NonNull
  public final TextView listItemRecordTextview;

  /**
   * Null when the bound layout has no list_item_spacing_textview; the other fields are never null
   * on a returned binding.
   */
  @Nullable
  public final TextView listItemSpacingTextview;

  @NonNull
  public final TextView listItemTvTextview;

  private ListItemResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemDateTextview, @NonNull TextView listItemHomeTextview,
      @NonNull TextView listItemOpponentTextview, @NonNull TextView listItemRecordTextview,
      @Nullable TextView listItemSpacingTextview, @NonNull TextView listItemTvTextview) {
    this.rootView = rootView;
    this.listItemDateTextview = listItemDateTextview;
    this.listItemHomeTextview = listItemHomeTextview;
    this.listItemOpponentTextview = listItemOpponentTextview;
    this.listItemRecordTextview = listItemRecordTextview;
    this.listItemSpacingTextview = listItemSpacingTextview;
    this.listItemTvTextview = listItemTvTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters without attaching; the addView below
    // attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemResultsBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup writes id first, so a break carries the first missing required id in
    // the order date, home, opponent, record, tv.
    missingId: {
      id = R.id.list_item_date_textview;
      TextView listItemDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemDateTextview == null) {
        break missingId;
      }

      id = R.id.list_item_home_textview;
      TextView listItemHomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemHomeTextview == null) {
        break missingId;
      }

      id = R.id.list_item_opponent_textview;
      TextView listItemOpponentTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemOpponentTextview == null) {
        break missingId;
      }

      id = R.id.list_item_record_textview;
      TextView listItemRecordTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecordTextview == null) {
        break missingId;
      }

      // Not assigned to id and not checked, so a missing spacing view neither throws nor changes
      // which id a later failure reports; the tv lookup below sets id again before its own check.
      TextView listItemSpacingTextview = ViewBindings.findChildViewById(rootView,
          R.id.list_item_spacing_textview);

      id = R.id.list_item_tv_textview;
      TextView listItemTvTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemTvTextview == null) {
        break missingId;
      }

      return new ListItemResultsBinding((LinearLayout) rootView, listItemDateTextview,
          listItemHomeTextview, listItemOpponentTextview, listItemRecordTextview,
          listItemSpacingTextview, listItemTvTextview);
    }
    // Reached only from a required check, so the name is never list_item_spacing_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
