/*
 * Holds typed references to the schedule list-item layout's root LinearLayout and eight TextViews,
 * of which seven are required and one, the spacing view, is optional. Either inflate overload
 * produces the view tree and passes it to bind, which looks up each child by id and builds the
 * instance through the private constructor. A missing required view ends binding with a
 * NullPointerException naming the first absent id, while a missing spacing view simply leaves its
 * field null.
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

public final class ListItemScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemDateTextview;

  @NonNull
  public final TextView listItemHomeTextview;

  @NonNull
  public final TextView listItemOpponentTextview;

  @NonNull
  public final TextView listItemRadioTextview;

  @NonNull
  public final TextView listItemResultTextview;

  /**
   * The only field that can be null: bind stores whatever the lookup returns without checking it,
   * so callers must test it before use.
   */
  @Nullable
  public final TextView listItemSpacingTextview;

  @NonNull
  public final TextView listItemTimeTextview;

  @NonNull
  public final TextView listItemTvTextview;

  /**
   * Private; bind passes every required view only after its null check, and the spacing view
   * unchecked.
   */
  private ListItemScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemDateTextview, @NonNull TextView listItemHomeTextview,
      @NonNull TextView listItemOpponentTextview, @NonNull TextView listItemRadioTextview,
      @NonNull TextView listItemResultTextview, @Nullable TextView listItemSpacingTextview,
      @NonNull TextView listItemTimeTextview, @NonNull TextView listItemTvTextview) {
    this.rootView = rootView;
    this.listItemDateTextview = listItemDateTextview;
    this.listItemHomeTextview = listItemHomeTextview;
    this.listItemOpponentTextview = listItemOpponentTextview;
    this.listItemRadioTextview = listItemRadioTextview;
    this.listItemResultTextview = listItemResultTextview;
    this.listItemSpacingTextview = listItemSpacingTextview;
    this.listItemTimeTextview = listItemTimeTextview;
    this.listItemTvTextview = listItemTvTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller decides where the row
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the false flag keeps LayoutInflater from
    // attaching, and the explicit addView below does it instead, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any null required lookup jumps to the code after this block with id holding the failing id;
    // if the opponent view is absent, date and home have been found and id equals
    // list_item_opponent_textview.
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

      id = R.id.list_item_radio_textview;
      TextView listItemRadioTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemRadioTextview == null) {
        break missingId;
      }

      id = R.id.list_item_result_textview;
      TextView listItemResultTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemResultTextview == null) {
        break missingId;
      }

      // Optional view; may be absent in some layout variants.
      TextView listItemSpacingTextview = ViewBindings.findChildViewById(rootView,
          R.id.list_item_spacing_textview);

      // The spacing lookup above neither sets id nor breaks, so its absence never reaches the
      // exception, and id is overwritten here before the next required check.
      id = R.id.list_item_time_textview;
      TextView listItemTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemTimeTextview == null) {
        break missingId;
      }

      id = R.id.list_item_tv_textview;
      TextView listItemTvTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemTvTextview == null) {
        break missingId;
      }

      // Only reached with all seven required views found; rootView must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ListItemScheduleBinding((LinearLayout) rootView, listItemDateTextview,
          listItemHomeTextview, listItemOpponentTextview, listItemRadioTextview,
          listItemResultTextview, listItemSpacingTextview, listItemTimeTextview,
          listItemTvTextview);
    }
    // The exception is a NullPointerException carrying e.g. "Missing required view with ID:
    // com.solmera.hawkeye.football:id/list_item_tv_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
