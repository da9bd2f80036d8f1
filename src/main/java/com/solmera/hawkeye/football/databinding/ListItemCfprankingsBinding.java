/*
 * Binds the four text views of the list_item_cfprankings layout under a LinearLayout root. Inflate
 * builds the layout and passes its root to bind, which finds each child by id and throws if any is
 * absent. A returned binding therefore has all four fields set.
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

public final class ListItemCfprankingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemSpacingTextview;

  @NonNull
  public final TextView listItemUsarankTextview;

  @NonNull
  public final TextView listItemUsarecordTextview;

  @NonNull
  public final TextView listItemUsateamTextview;

  private ListItemCfprankingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemSpacingTextview, @NonNull TextView listItemUsarankTextview,
      @NonNull TextView listItemUsarecordTextview, @NonNull TextView listItemUsateamTextview) {
    this.rootView = rootView;
    this.listItemSpacingTextview = listItemSpacingTextview;
    this.listItemUsarankTextview = listItemUsarankTextview;
    this.listItemUsarecordTextview = listItemUsarecordTextview;
    this.listItemUsateamTextview = listItemUsateamTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCfprankingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCfprankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it provide the layout parameters without
    // adding the view; the explicit addView below adds it only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_cfprankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCfprankingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first, so if both the rank and team views are
    // absent the message names list_item_usarank_textview.
    missingId: {
      id = R.id.list_item_spacing_textview;
      TextView listItemSpacingTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemSpacingTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usarank_textview;
      TextView listItemUsarankTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsarankTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usarecord_textview;
      TextView listItemUsarecordTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsarecordTextview == null) {
        break missingId;
      }

      id = R.id.list_item_usateam_textview;
      TextView listItemUsateamTextview = ViewBindings.findChildViewById(rootView, id);
      if (listItemUsateamTextview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new ListItemCfprankingsBinding((LinearLayout) rootView, listItemSpacingTextview,
          listItemUsarankTextview, listItemUsarecordTextview, listItemUsateamTextview);
    }
    // Resolves the numeric id recorded before the failing lookup into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
