/*
 * Binds the list_item_futures layout to fields, with three required text views and one optional
 * one. Inflate passes the new root to bind, which throws on the first missing required view but
 * accepts the tv view being absent, so callers must null-check listItemTvTextview before use.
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

public final class ListItemFuturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemDateTextview;

  @NonNull
  public final TextView listItemHomeTextview;

  @NonNull
  public final TextView listItemOpponentTextview;

  /**
   * Null when the bound layout has no list_item_tv_textview; this is the only field here that can
   * be null.
   */
  @Nullable
  public final TextView listItemTvTextview;

  private ListItemFuturesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemDateTextview, @NonNull TextView listItemHomeTextview,
      @NonNull TextView listItemOpponentTextview, @Nullable TextView listItemTvTextview) {
    this.rootView = rootView;
    this.listItemDateTextview = listItemDateTextview;
    this.listItemHomeTextview = listItemHomeTextview;
    this.listItemOpponentTextview = listItemOpponentTextview;
    this.listItemTvTextview = listItemTvTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFuturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFuturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but attaches only when asked; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_futures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFuturesBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup records its id before searching, so a break leaves the first missing id
    // in lookup order.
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

      // The optional lookup leaves id unchanged and skips the null check, so a missing view here
      // never reaches the exception path and is passed on as null.
      TextView listItemTvTextview = ViewBindings.findChildViewById(rootView,
          R.id.list_item_tv_textview);

      return new ListItemFuturesBinding((LinearLayout) rootView, listItemDateTextview,
          listItemHomeTextview, listItemOpponentTextview, listItemTvTextview);
    }
    // Only reached from the three required checks, so id names one of the date, home or opponent
    // views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
