/*
 * Binds the five text views of the list_item_nfl row layout, all required, under a LinearLayout
 * root. Inflate creates the view tree and bind fills the fields by id lookup. Any binding that is
 * returned has every field non-null and pointing into the tree returned by getRoot.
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

public final class ListItemNflBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemDraftTextview;

  @NonNull
  public final TextView listItemNameTextview;

  @NonNull
  public final TextView listItemNumberTextview;

  @NonNull
  public final TextView listItemPositionTextview;

  @NonNull
  public final TextView listItemTeamTextview;

  private ListItemNflBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemDraftTextview, @NonNull TextView listItemNameTextview,
      @NonNull TextView listItemNumberTextview, @NonNull TextView listItemPositionTextview,
      @NonNull TextView listItemTeamTextview) {
    this.rootView = rootView;
    this.listItemDraftTextview = listItemDraftTextview;
    this.listItemNameTextview = listItemNameTextview;
    this.listItemNumberTextview = listItemNumberTextview;
    this.listItemPositionTextview = listItemPositionTextview;
    this.listItemTeamTextview = listItemTeamTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNflBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout attributes on the XML root are not turned into layout
    // parameters until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNflBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are built; adding is left to the explicit
    // addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.list_item_nfl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNflBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a single exit for failure: a break skips construction and falls
    // to the exception, with id still set to the view that was not found.
    missingId: {
      id = R.id.list_item_draft_textview;
      TextView listItemDraftTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemDraftTextview == null) {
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

      // Checked last, so it is reported only when the draft, name, number and position views were
      // all found.
      id = R.id.list_item_team_textview;
      TextView listItemTeamTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamTextview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type gives a
      // ClassCastException here.
      return new ListItemNflBinding((LinearLayout) rootView, listItemDraftTextview,
          listItemNameTextview, listItemNumberTextview, listItemPositionTextview,
          listItemTeamTextview);
    }
    // Builds a message such as "Missing required view with ID:
    // com.solmera.hawkeye.football:id/list_item_team_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
